/*
 * Wires refreshLayout and recyclerView into SessionPositionActivity from a given root view, or
 * from the window's decor view by default, and clears them again on unbind.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class SessionPositionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SessionPositionActivity target;

  public SessionPositionActivity_ViewBinding(SessionPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SessionPositionActivity_ViewBinding(SessionPositionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if either id is missing from the layout or has another view
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SessionPositionActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
