// Stand-in for the XDroidMvp framework's Glide-backed image loader, written for this project
// from its callers.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * ILoader on Glide.
 */
public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        Glide.with(target)
                .load(url)
                .apply(requestOptions(options))
                .into(target);
    }

    @Override
    public void loadNet(Context context, String url, Options options, final LoadCallback callback) {
        Glide.with(context)
                .load(url)
                .apply(requestOptions(options))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onLoadReady(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadNet(Context context, String url, Options options, final LoadBitmapCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions(options))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onLoadReady(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void loadCircle(String url, ImageView target, Options options) {
        Glide.with(target)
                .load(url)
                .apply(requestOptions(options).transform(new CircleCrop()))
                .into(target);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadCorner(String url, ImageView target, int radius, Options options) {
        RequestOptions requestOptions = requestOptions(options);
        if (radius > 0) {
            requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        Glide.with(target)
                .load(url)
                .apply(requestOptions)
                .into(target);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        Glide.with(target)
                .load(resId)
                .apply(requestOptions(options))
                .into(target);
    }

    @Override
    public void loadObject(ImageView target, Object model, Options options) {
        Glide.with(target)
                .load(model)
                .apply(requestOptions(options))
                .into(target);
    }

    private RequestOptions requestOptions(Options options) {
        if (options == null) {
            options = Options.defaultOptions();
        }
        RequestOptions requestOptions = new RequestOptions();
        if (options.loadingResId > 0) {
            requestOptions = requestOptions.placeholder(options.loadingResId);
        }
        if (options.loadErrorResId > 0) {
            requestOptions = requestOptions.error(options.loadErrorResId);
        }
        return requestOptions;
    }
}
