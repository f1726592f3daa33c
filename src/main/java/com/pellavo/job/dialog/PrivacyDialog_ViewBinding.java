/*
 * Connects PrivacyDialog to its layout. The constructor looks up the span text view into the
 * dialog's field and wires the cancel and confirm buttons to the dialog's cancel and sure methods
 * through debouncing listeners. unbind undoes all of this. Each required lookup throws if its id
 * is missing from the source view, and the quoted description names the field or method involved.
 */
package com.pellavo.job.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class PrivacyDialog_ViewBinding implements Unbinder {
    private PrivacyDialog target;

    /**
     * Kept so unbind can detach their listeners.
     */
    private View btnCancelView;
    private View btnSureView;

    public PrivacyDialog_ViewBinding(PrivacyDialog target, View source) {
        this.target = target;

        target.mFixTvPrivacy = Utils.findRequiredViewAsType(source, R.id.fixTvPrivacy, "field 'mFixTvPrivacy'", QMUISpanTouchFixTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
        btnCancelView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps cannot call cancel
        // or sure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSure, "method 'sure'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.sure(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyDialog target = this.target;
        // A second unbind fails at once, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field and the listeners removes the references from the views back to the
        // dialog.
        target.mFixTvPrivacy = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
