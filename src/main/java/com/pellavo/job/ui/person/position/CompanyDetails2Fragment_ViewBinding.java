/*
 * Looks up recyclerView and refreshLayout in the source view when constructed and writes them into
 * the fragment. unbind clears both fields again and throws if called a second time.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class CompanyDetails2Fragment_ViewBinding implements Unbinder {
  private CompanyDetails2Fragment target;

  @UiThread
  public CompanyDetails2Fragment_ViewBinding(CompanyDetails2Fragment target, View source) {
    this.target = target;

    // Each lookup throws when source has no view with the id or that view is of another type, so
    // the layout must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetails2Fragment target = this.target;
    // After this check target is null, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
