/*
 * Connects an already-inflated layout to the activity's fields and click handler. The one-argument
 * constructor uses the window's decor view as the search root, looks up the selected-count text
 * and three lists by id, and routes taps on the clear and save buttons to onAppClick through
 * debouncing listeners. unbind must run at most once; it detaches everything the constructor
 * attached, then lets the base binding clean up its part.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class FilterTypeAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FilterTypeAreaActivity target;

    private View btnClearView;
    private View btnSaveView;

    public FilterTypeAreaActivity_ViewBinding(FilterTypeAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a layout lacking any of these ids fails here at bind time rather
     * than later with a null field.
     */
    public FilterTypeAreaActivity_ViewBinding(final FilterTypeAreaActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
        target.rvFirstType = Utils.findRequiredViewAsType(source, R.id.rvFirstType, "field 'rvFirstType'", RecyclerView.class);
        target.rvSecondType = Utils.findRequiredViewAsType(source, R.id.rvSecondType, "field 'rvSecondType'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnClear, "method 'onAppClick'");
        // Kept so unbind can remove the listener; the local variable is then reused for the next
        // button.
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAppClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAppClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FilterTypeAreaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above.
        this.target = null;

        target.tvSelectCount = null;
        target.rvSelect = null;
        target.rvFirstType = null;
        target.rvSecondType = null;

        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        super.unbind();
    }
}
