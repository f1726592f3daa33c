/*
 * Connects PositionDetailsActivity's layout views to its fields, sends clicks from five views to
 * its single onViewClicked method, and undoes both on unbind. The constructor finds each id under
 * a root view and casts it to the field's type. It also keeps each clickable view in a private
 * field, so unbind can detach that view's listener. The status view and the map view are bound
 * only as fields and get no click handling. Because every listener calls the same target method,
 * that method must tell the views apart by id.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.pellavo.job.widget.MultipleStatusView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PositionDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; the null check in unbind relies on it to refuse a second call.
     */
    private PositionDetailsActivity target;

    /**
     * Kept only so unbind can clear the click listeners; view7f080074 is the sole reference to the
     * call button, which has no activity field.
     */
    private View view7f080089;
    private View view7f080077;
    private View view7f0801da;
    private View view7f0801e3;
    private View view7f080074;

    /**
     * Binds against the window's decor view, so the activity's content must be set before this
     * runs or the required lookups throw.
     */
    public PositionDetailsActivity_ViewBinding(PositionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id under source makes the required lookups throw, and a view of the wrong class
     * makes the cast throw, so an incomplete layout fails at bind time.
     */
    public PositionDetailsActivity_ViewBinding(PositionDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Bound first and with no listener; unbind only nulls it.
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.btnResumeDelivery, "field 'btnResumeDelivery' and method 'onViewClicked'");
        // This binding needs btnResumeDelivery to be a QMUIRoundButton, so the layout has to
        // declare that type or castView throws.
        target.btnResumeDelivery = Utils.castView(view, R.id.btnResumeDelivery, "field 'btnResumeDelivery'", QMUIRoundButton.class);
        view7f080089 = view;
        // Every listener here forwards to the same onViewClicked, and the debouncing listener lets
        // only one of several rapid clicks through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChatOnline, "field 'btnChatOnline' and method 'onViewClicked'");
        target.btnChatOnline = Utils.castView(view, R.id.btnChatOnline, "field 'btnChatOnline'", QMUIRoundButton.class);
        view7f080077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMonthlySalary = Utils.findRequiredViewAsType(source, R.id.tvMonthlySalary, "field 'tvMonthlySalary'", TextView.class);
        // Three separate detail text views are bound here, each required, so the layout must
        // contain all three ids.
        target.tvDetails1 = Utils.findRequiredViewAsType(source, R.id.tvDetails1, "field 'tvDetails1'", TextView.class);
        target.tvDetails2 = Utils.findRequiredViewAsType(source, R.id.tvDetails2, "field 'tvDetails2'", TextView.class);
        target.tvDetails3 = Utils.findRequiredViewAsType(source, R.id.tvDetails3, "field 'tvDetails3'", TextView.class);
        target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", TagFlowLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onViewClicked'");
        // Here layoutAddress is cast to LinearLayout; a layout that declares another class for
        // this id fails the cast.
        target.layoutAddress = Utils.castView(view, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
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
        // The field is named mMapView but the id looked up is map; the error text names the field,
        // so a missing map view is reported as field 'mMapView'.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        // Bound for its click only; onViewClicked gets the call button as p0 and has no field to
        // compare it to, so it can only tell it apart by id.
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
        PositionDetailsActivity target = this.target;
        // Throws on a repeated unbind because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, including the map view, so a read after unbind
        // sees null.
        target.multipleStatusView = null;
        target.btnResumeDelivery = null;
        target.btnChatOnline = null;
        target.tvTitle = null;
        target.tvMonthlySalary = null;
        target.tvDetails1 = null;
        target.tvDetails2 = null;
        target.tvDetails3 = null;
        target.tagWelfare = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.ivCompanyHead = null;
        target.tvCompanyName = null;
        target.tvCompanyPosition = null;
        target.layoutCompanyInfo = null;
        target.tvPositionDetailsHint = null;
        target.tvPositionDetails = null;
        target.tvLikePositionHint = null;
        target.rvLikePosition = null;
        target.mMapView = null;

        // Removes each listener, which holds the target, so the views can no longer call
        // onViewClicked or keep the activity reachable.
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

        // Base class bindings are released after this class's own.
        super.unbind();
    }
}
