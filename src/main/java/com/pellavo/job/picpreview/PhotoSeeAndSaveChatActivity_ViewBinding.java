/*
 * ButterKnife binder that fills the activity's three view fields by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and findRequiredViewAsType fails if
 * a view is missing or of another type. unbind nulls the target before the fields, so a second
 * call finds no target and throws IllegalStateException.
 */
package com.pellavo.job.picpreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.widget.MultiTouchViewPager;

public class PhotoSeeAndSaveChatActivity_ViewBinding implements Unbinder {
    private PhotoSeeAndSaveChatActivity target;

    @UiThread
    public PhotoSeeAndSaveChatActivity_ViewBinding(PhotoSeeAndSaveChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoSeeAndSaveChatActivity_ViewBinding(PhotoSeeAndSaveChatActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MultiTouchViewPager.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Local copy lets the fields be cleared after this.target is already null.
        PhotoSeeAndSaveChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tv_num = null;
        target.imageView = null;
    }
}
