/*
 * Binds DownloadResumeActivity's refresh layout and list views by id and clears them in unbind.
 * With one argument, the views are searched for in the window's decor view.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class DownloadResumeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadResumeActivity target;

  public DownloadResumeActivity_ViewBinding(DownloadResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadResumeActivity_ViewBinding(DownloadResumeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or it is not a SwipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadResumeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
