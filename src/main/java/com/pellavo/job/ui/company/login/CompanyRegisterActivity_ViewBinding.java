package com.pellavo.job.ui.company.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

/**
 * Wires CompanyRegisterActivity's bound fields and its onAppClick handler to the layout's views.
 * unbind reverses all of it.
 */
public class CompanyRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CompanyRegisterActivity target;

    private View tvGetCodeView;
    private View btnRegisterView;

    /**
     * Binds against the window's decor view, so the content layout must already be set.
     */
    public CompanyRegisterActivity_ViewBinding(CompanyRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyRegisterActivity_ViewBinding(final CompanyRegisterActivity target, View view) {
        super(target, view);
        this.target = target;

        target.etCompanyName = Utils.findRequiredViewAsType(view, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
        target.etDepartment = Utils.findRequiredViewAsType(view, R.id.etDepartment, "field 'etDepartment'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(view, R.id.etPhone, "field 'etPhone'", EditText.class);
        // tvGetCode is both a field and a click target, so it is looked up once and then cast. A
        // missing id throws with a message naming both uses.
        View tvGetCodeView = Utils.findRequiredView(view, R.id.tvGetCode, "field 'tvGetCode' and method 'onAppClick'");
        target.tvGetCode = Utils.castView(tvGetCodeView, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        this.tvGetCodeView = tvGetCodeView;
        // The debouncing listener ignores a rapid second click, so a double tap does not fire two
        // requests.
        tvGetCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAppClick(clicked);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(view, R.id.etCode, "field 'etCode'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(view, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(view, R.id.etPwd, "field 'etPwd'", EditText.class);
        // btnRegister has no field. Only its view is kept, so unbind can detach the listener.
        View btnRegisterView = Utils.findRequiredView(view, R.id.btnRegister, "method 'onAppClick'");
        this.btnRegisterView = btnRegisterView;
        btnRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAppClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyRegisterActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCompanyName = null;
        target.etName = null;
        target.etDepartment = null;
        target.etPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.etEmail = null;
        target.etUserName = null;
        target.etPwd = null;

        // Detaching the listeners stops the views from holding the activity after unbinding.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        super.unbind();
    }
}
