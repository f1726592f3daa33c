/*
 * Binds InvitePostActivity's refresh layout and list fields to views found by id, after the base
 * binding, and clears them again on unbind.
 */
package com.pellavo.job.present.person.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class InvitePostActivity_ViewBinding extends BaseActivity_ViewBinding {

  private InvitePostActivity target;

  public InvitePostActivity_ViewBinding(InvitePostActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InvitePostActivity_ViewBinding(InvitePostActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and puts the field
    // description in the error message.
    target.swipeRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvitePostActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
