/*
 * Connects PositionDetailsActivity2's layout views to its fields, sends clicks from five views to
 * its single onViewClicked method, and undoes both on unbind. The constructor looks up each id
 * under a root view and casts it to the field's type. For each clickable view it keeps the view in
 * a private field, so unbind can later detach that view's listener. Because every listener calls
 * the same target method, that method has to tell the views apart by id. unbind may run only once,
 * and after it all of the activity's bound fields are null.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PositionDetailsActivity2_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    private PositionDetailsActivity2 target;

    /**
     * These five fields hold the clickable views apart from the activity's own fields so unbind
     * can clear their listeners; btnCall has no activity field, so view7f080074 is its only
     * reference here.
     */
    private View view7f080089;
    private View view7f080077;
    private View view7f0801da;
    private View view7f0801e3;
    private View view7f080074;

    /**
     * Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
     * are found; the content view must already be set, or the required lookups throw.
     */
    public PositionDetailsActivity2_ViewBinding(PositionDetailsActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequiredView or findRequiredViewAsType call throws if the id is absent under
     * source, and castView throws if the view has the wrong class, so a layout that lacks any of
     * these ids fails here rather than later through a null field.
     */
    public PositionDetailsActivity2_ViewBinding(PositionDetailsActivity2 target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted text appears only in the error thrown when the view is missing; it names the
        // field and the click method because this view fills both roles.
        view = Utils.findRequiredView(source, R.id.btnResumeDelivery, "field 'btnResumeDelivery' and method 'onViewClicked'");
        target.btnResumeDelivery = Utils.castView(view, R.id.btnResumeDelivery, "field 'btnResumeDelivery'", QMUIButton.class);
        view7f080089 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChatOnline, "field 'btnChatOnline' and method 'onViewClicked'");
        target.btnChatOnline = Utils.castView(view, R.id.btnChatOnline, "field 'btnChatOnline'", QMUIButton.class);
        view7f080077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and no extra reference, so
        // unbind only has to null the activity's field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPositionState = Utils.findRequiredViewAsType(source, R.id.tvPositionState, "field 'tvPositionState'", TextView.class);
        target.tvPositionShixi = Utils.findRequiredViewAsType(source, R.id.tvPositionShixi, "field 'tvPositionShixi'", TextView.class);
        target.tvMonthlySalary = Utils.findRequiredViewAsType(source, R.id.tvMonthlySalary, "field 'tvMonthlySalary'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        target.tvDeliveryCount = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCount, "field 'tvDeliveryCount'", TextView.class);
        target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", TagFlowLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
        // Here layoutAddress must be a QMUIRelativeLayout in the layout, otherwise castView throws
        // during binding.
        view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onViewClicked'");
        target.layoutAddress = Utils.castView(view, R.id.layoutAddress, "field 'layoutAddress'", QMUIRelativeLayout.class);
        view7f0801da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCompanyHead = Utils.findRequiredViewAsType(source, R.id.ivCompanyHead, "field 'ivCompanyHead'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyPosition = Utils.findRequiredViewAsType(source, R.id.tvCompanyPosition, "field 'tvCompanyPosition'", TextView.class);
        target.tvCompanyHr = Utils.findRequiredViewAsType(source, R.id.tvCompanyHr, "field 'tvCompanyHr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutCompanyInfo, "field 'layoutCompanyInfo' and method 'onViewClicked'");
        target.layoutCompanyInfo = Utils.castView(view, R.id.layoutCompanyInfo, "field 'layoutCompanyInfo'", QMUIRelativeLayout.class);
        view7f0801e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPositionDetailsHint = Utils.findRequiredViewAsType(source, R.id.tvPositionDetailsHint, "field 'tvPositionDetailsHint'", TextView.class);
        target.tvPositionDetails = Utils.findRequiredViewAsType(source, R.id.tvPositionDetails, "field 'tvPositionDetails'", TextView.class);
        target.tvLikePositionHint = Utils.findRequiredViewAsType(source, R.id.tvLikePositionHint, "field 'tvLikePositionHint'", TextView.class);
        target.rvLikePosition = Utils.findRequiredViewAsType(source, R.id.rvLikePosition, "field 'rvLikePosition'", RecyclerView.class);
        // btnCall is bound only for its click: the activity gets no field for it, and
        // onViewClicked receives the button as p0.
        view = Utils.findRequiredView(source, R.id.btnCall, "method 'onViewClicked'");
        view7f080074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PositionDetailsActivity2 target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below; the local copy is used for the rest of the method.
        this.target = null;

        // Nulling these drops the activity's references to its view tree; code that reads them
        // after unbind gets null.
        target.btnResumeDelivery = null;
        target.btnChatOnline = null;
        target.tvTitle = null;
        target.tvPositionState = null;
        target.tvPositionShixi = null;
        target.tvMonthlySalary = null;
        target.tvDetails = null;
        target.tvDeliveryCount = null;
        target.tagWelfare = null;
        target.tvAddress = null;
        target.tvAddressDetails = null;
        target.layoutAddress = null;
        target.ivCompanyHead = null;
        target.tvCompanyName = null;
        target.tvCompanyPosition = null;
        target.tvCompanyHr = null;
        target.layoutCompanyInfo = null;
        target.tvPositionDetailsHint = null;
        target.tvPositionDetails = null;
        target.tvLikePositionHint = null;
        target.rvLikePosition = null;

        // Each listener holds the target, so leaving it attached would let a later click call
        // onViewClicked on an unbound activity and keep that activity reachable.
        view7f080089.setOnClickListener(null);
        view7f080089 = null;
        view7f080077.setOnClickListener(null);
        view7f080077 = null;
        view7f0801da.setOnClickListener(null);
        view7f0801da = null;
        view7f0801e3.setOnClickListener(null);
        view7f0801e3 = null;
        view7f080074.setOnClickListener(null);
        view7f080074 = null;

        // Releases the bindings set up by the base class constructor after this class's own are
        // cleared.
        super.unbind();
    }
}
