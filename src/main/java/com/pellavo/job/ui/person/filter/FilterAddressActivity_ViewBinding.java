/*
 * Fills the five view fields of FilterAddressActivity by looking up each id in the layout with a
 * type check, and sets them back to null on unbind.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FilterAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FilterAddressActivity target;

    public FilterAddressActivity_ViewBinding(FilterAddressActivity target) {
        // Uses the decor view, so the activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public FilterAddressActivity_ViewBinding(FilterAddressActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must contain all five views.
        target.rvSelected = Utils.findRequiredViewAsType(view, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
        target.rvArea = Utils.findRequiredViewAsType(view, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        target.rvPlace = Utils.findRequiredViewAsType(view, R.id.rv_place, "field 'rvPlace'", RecyclerView.class);
        target.btnClean = Utils.findRequiredViewAsType(view, R.id.btn_clean, "field 'btnClean'", QMUIRoundButton.class);
        target.btnFilter = Utils.findRequiredViewAsType(view, R.id.btn_filter, "field 'btnFilter'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        FilterAddressActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that a repeated call is
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from reaching these views after unbind.
        target.rvSelected = null;
        target.rvArea = null;
        target.rvPlace = null;
        target.btnClean = null;
        target.btnFilter = null;

        super.unbind();
    }
}
