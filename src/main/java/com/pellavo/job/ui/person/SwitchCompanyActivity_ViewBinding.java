/*
 * Connects the close and switch views of SwitchCompanyActivity to its single onViewClicked handler
 * through debouncing click listeners, and removes those listeners again on unbind.
 */
package com.pellavo.job.ui.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class SwitchCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SwitchCompanyActivity target;

    private View view7f0801b1;

    private View view7f080091;

    public SwitchCompanyActivity_ViewBinding(SwitchCompanyActivity target) {
        // The root is the window's decor view, so this constructor only works after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public SwitchCompanyActivity_ViewBinding(final SwitchCompanyActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredView throws if the id is missing from the layout; the string only names the
        // bound method in that error message.
        View view1 = Utils.findRequiredView(view, R.id.ivClose, "method 'onViewClicked'");
        view7f0801b1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btnSwitch, "method 'onViewClicked'");
        view7f080091 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a reference to it.
        view7f0801b1.setOnClickListener(null);
        view7f0801b1 = null;
        view7f080091.setOnClickListener(null);
        view7f080091 = null;

        super.unbind();
    }
}
