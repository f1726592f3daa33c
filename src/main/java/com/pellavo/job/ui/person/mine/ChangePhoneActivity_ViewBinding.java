/*
 * Binds ChangePhoneActivity's two labels, two input fields and get-code button to layout views,
 * and sends clicks on tvGetCode and btnSure to onViewClicked. Plain fields are assigned directly.
 * The two clickable views are also kept here so unbind can detach their listeners. unbind is valid
 * once only; it nulls every field, removes both listeners and then calls the base unbind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChangePhoneActivity target;

    /**
     * Only clickable views are stored here; fields without listeners need no cleanup beyond
     * nulling.
     */
    private View tvGetCodeView;
    private View btnSureView;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Decor view as root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, throwing if the id is missing or
        // the view has another type.
        target.tvCurrentPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvCurrentPhoneHint, "field 'tvCurrentPhoneHint'", TextView.class);
        target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tvCurrentPhone, "field 'tvCurrentPhone'", TextView.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
        // tvGetCode is both a field and a click source, so the view is fetched once and cast
        // separately.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // btnSure has only a click method, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // Throws when unbind has already run.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Nulling fields drops the activity's references to views once bindings are cleared.
        target.tvCurrentPhoneHint = null;
        target.tvCurrentPhone = null;
        target.etTel = null;
        target.tvGetCode = null;
        target.etCode = null;

        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;

        super.unbind();
    }
}
