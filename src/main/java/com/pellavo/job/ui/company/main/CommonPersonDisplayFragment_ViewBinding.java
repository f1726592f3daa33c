package com.pellavo.job.ui.company.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;

/**
 * Binds refreshLayout and recyclerView from the fragment's view. A missing id throws at bind time.
 */
public class CommonPersonDisplayFragment_ViewBinding implements Unbinder {
    private CommonPersonDisplayFragment target;

    public CommonPersonDisplayFragment_ViewBinding(CommonPersonDisplayFragment target, View view) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommonPersonDisplayFragment target = this.target;
        // A second unbind throws. Nulling the fields keeps the fragment from holding its old
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
