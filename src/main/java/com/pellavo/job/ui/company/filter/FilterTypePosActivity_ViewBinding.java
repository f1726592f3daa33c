/*
 * Connects the activity to its layout through the given root view. It assigns the four required
 * views to the activity's fields and gives the clear and save buttons debouncing click listeners
 * that both call onAppClick. It keeps the button views so unbind can later detach their listeners
 * and clear the fields.
 */
package com.pellavo.job.ui.company.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class FilterTypePosActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FilterTypePosActivity target;

    /**
     * The clear and save buttons are kept only so unbind can remove their listeners.
     */
    private View view7f080079;
    private View view7f08008a;

    public FilterTypePosActivity_ViewBinding(FilterTypePosActivity target) {
        // Without a root view given, the window's decor view is searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    public FilterTypePosActivity_ViewBinding(final FilterTypePosActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
        target.rvFirstType = Utils.findRequiredViewAsType(source, R.id.rvFirstType, "field 'rvFirstType'", RecyclerView.class);
        target.rvSecondType = Utils.findRequiredViewAsType(source, R.id.rvSecondType, "field 'rvSecondType'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btnClear, "method 'onAppClick'");
        view7f080079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
        view7f08008a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAppClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FilterTypePosActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSelectCount = null;
        target.rvSelect = null;
        target.rvFirstType = null;
        target.rvSecondType = null;
        view7f080079.setOnClickListener(null);
        view7f080079 = null;
        view7f08008a.setOnClickListener(null);
        view7f08008a = null;
        super.unbind();
    }
}
