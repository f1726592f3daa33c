/*
 * Binds SelectMapActivity's map view and address label by id through ButterKnife, throwing
 * IllegalStateException at construction if either is missing or has another type. unbind clears
 * both fields, may run only once, and releases the base binding last.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class SelectMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectMapActivity target;

    /**
     * Uses the window's decor view as root, so both ids are searched across the whole window.
     */
    public SelectMapActivity_ViewBinding(SelectMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectMapActivity_ViewBinding(SelectMapActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.tvAddress = null;

        super.unbind();
    }
}
