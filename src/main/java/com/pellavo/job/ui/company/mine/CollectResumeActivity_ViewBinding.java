/*
 * Binds CollectResumeActivity's refresh layout and recycler view and releases them on unbind. No
 * click listeners are wired here, because the activity sets its own refresh, load-more and
 * item-click listeners.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CollectResumeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectResumeActivity target;

  /**
   * Looks views up under the window's decor view.
   */
  public CollectResumeActivity_ViewBinding(CollectResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectResumeActivity_ViewBinding(CollectResumeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectResumeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
