/*
 * Starts a UCrop session from a fragment with fixed square options and gives UCrop Glide-based
 * image loading. assertValidRequest guards thumbnail loads against a finishing or destroyed
 * activity, and buildOptions fixes the crop screen's look and limits. onStartCrop combines the two
 * and launches the crop screen for a result under the given request code.
 */
package com.pellavo.job.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pellavo.job.R;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * 裁剪
 */
public class ImageFileCropEngine implements CropFileEngine {

    /**
     * Returns false only when the context is, or directly wraps, a finishing or destroyed
     * activity; application contexts and other contexts pass.
     */
    public static boolean assertValidRequest(Context context) {
        // Activity is tested first because an Activity is itself a ContextWrapper, and only one
        // level of wrapping is unwrapped.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    /**
     * A null activity counts as destroyed.
     */
    private static boolean isDestroy(Activity activity) {
        if (null == activity) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions();
        // dataSource is passed to UCrop together with the source and destination URIs.
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!assertValidRequest(context)) {
                    return;
                }
                // Thumbnails are decoded at 180 by 180 pixels.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // Bitmap loads skip the assertValidRequest check and are capped at the requested
                // bounds.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // A cleared load reports null, so the receiver must handle a missing
                        // bitmap.
                        if (call != null) {
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // requireActivity throws if the fragment is not attached, and the result is delivered to
        // the fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        // A 1:1 ratio with a circular dimmed layer; free-style crop keeps the frame adjustable.
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1, 1);
        options.isCropDragSmoothToCenter(true);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        // Colors are resolved through the current top activity, so one must exist when the options
        // are built.
        options.setStatusBarColor(ContextCompat.getColor(ApplicationUtils.getTopActivity(), R.color.ps_color_grey));
        options.setToolbarColor(ContextCompat.getColor(ApplicationUtils.getTopActivity(), R.color.ps_color_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(ApplicationUtils.getTopActivity(), R.color.ps_color_white));
        return options;
    }
}
