/*
 * Wires a FilterTypePosActivity to its inflated layout by storing its count label and its three
 * RecyclerViews into the activity's fields. Taps on the clear and save buttons go through
 * debouncing listeners to onAppClick. unbind undoes this once.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class FilterTypePosActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared to null by unbind; a null value means the bindings were already released.
     */
    private FilterTypePosActivity target;
    /**
     * Stored only so that unbind can remove the click listener.
     */
    private View btnClearView;
    private View btnSaveView;
    public FilterTypePosActivity_ViewBinding(FilterTypePosActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public FilterTypePosActivity_ViewBinding(final FilterTypePosActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
        target.rvFirstType = Utils.findRequiredViewAsType(source, R.id.rvFirstType, "field 'rvFirstType'", RecyclerView.class);
        target.rvSecondType = Utils.findRequiredViewAsType(source, R.id.rvSecondType, "field 'rvSecondType'", RecyclerView.class);
        // Throws if the layout has no btnClear, and the description string identifies onAppClick
        // in that error.
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'onAppClick'");
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterTypePosActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectCount = null;
        target.rvSelect = null;
        target.rvFirstType = null;
        target.rvSecondType = null;

        // Detaching the listeners stops taps from reaching the activity after release.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // The superclass releases its own bindings last.
        super.unbind();
    }
}
