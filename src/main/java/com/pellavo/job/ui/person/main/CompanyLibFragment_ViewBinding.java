/*
 * Binds CompanyLibFragment's RecyclerView and SwipeRefreshLayout by id from the source view and
 * sets both back to null on unbind. It has no click bindings.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class CompanyLibFragment_ViewBinding implements Unbinder {
  private CompanyLibFragment target;

  @UiThread
  public CompanyLibFragment_ViewBinding(CompanyLibFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the required lookup fail at bind time rather than
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyLibFragment target = this.target;
    // Throws on a repeated unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
