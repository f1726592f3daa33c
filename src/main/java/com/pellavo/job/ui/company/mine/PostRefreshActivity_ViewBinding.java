/*
 * ButterKnife-style binder for PostRefreshActivity. The constructor looks up the required views by
 * id, assigns them to the activity's fields, and attaches click listeners to the close button and
 * the time row, both calling onAppClick. unbind reverses every step and may be called only once
 * per instance.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class PostRefreshActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PostRefreshActivity target;

    private View btnCloseView;
    private View layoutTimeView;

    public PostRefreshActivity_ViewBinding(PostRefreshActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PostRefreshActivity_ViewBinding(final PostRefreshActivity target, View source) {
        super(target, source);
        this.target = target;

        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onAppClick'");
        btnCloseView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so one quick double tap does
        // not call onAppClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutTime, "method 'onAppClick'");
        layoutTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PostRefreshActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTop = null;
        target.tvTime = null;

        // Clearing the listeners drops the views' references back to the activity, so the views no
        // longer keep it alive after unbinding.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        layoutTimeView.setOnClickListener(null);
        layoutTimeView = null;

        super.unbind();
    }
}
