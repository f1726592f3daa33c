/*
 * Binds ChangePwdActivity's three password fields to layout views and calls its no-argument
 * onViewClicked when btnSure is clicked. The button view is kept only so that unbind can remove
 * its listener. unbind may run once; it nulls the fields, detaches the listener and then calls the
 * base unbind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ChangePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChangePwdActivity target;

    /**
     * Kept only for detaching the listener in unbind, since the activity has no field for this
     * button.
     */
    private View btnSureView;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not an EditText.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
        target.etNewAgainPwd = Utils.findRequiredViewAsType(source, R.id.etNewAgainPwd, "field 'etNewAgainPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The bound method takes no View, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewAgainPwd = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;

        // Base class bindings are released last.
        super.unbind();
    }
}
