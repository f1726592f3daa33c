/*
 * Binds the activity's two lists, the first-level and second-level columns, to views found by id
 * under the window's decor view or a given root. unbind sets both fields back to null before the
 * base binding clears its own part; calling unbind twice throws.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class FilterTypePos1Activity_ViewBinding extends BaseActivity_ViewBinding {
    private FilterTypePos1Activity target;

    public FilterTypePos1Activity_ViewBinding(FilterTypePos1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilterTypePos1Activity_ViewBinding(FilterTypePos1Activity target, View source) {
        super(target, source);

        this.target = target;

        target.rvFirstType = Utils.findRequiredViewAsType(source, R.id.rvFirstType, "field 'rvFirstType'", RecyclerView.class);
        target.rvSecondType = Utils.findRequiredViewAsType(source, R.id.rvSecondType, "field 'rvSecondType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterTypePos1Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeat call fail above.
        this.target = null;

        target.rvFirstType = null;
        target.rvSecondType = null;

        super.unbind();
    }
}
