/*
 * Binds FollowCompanyActivity's refresh layout, list and delete button from a root view, and sends
 * debounced taps on the delete button to onDelete. The delete button is looked up once and serves
 * both as a field and as the click source. unbind nulls the fields and removes the listener, then
 * lets the base class clear its own bindings.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FollowCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FollowCompanyActivity target;

  private View btnDeleteView;

  @UiThread
  public FollowCompanyActivity_ViewBinding(FollowCompanyActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCompanyActivity_ViewBinding(final FollowCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One required lookup serves both the btnDelete field and the onDelete click; castView then
    // checks that the view really is a QMUIRoundButton.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", QMUIRoundButton.class);
    // Kept so unbind can detach the listener after the target's field has been set to null.
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    FollowCompanyActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnDelete = null;

    // Removes the listener, which holds a reference to the activity, so the view no longer points
    // back at it.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    super.unbind();
  }
}
