/*
 * Connects CompanyWatchMeActivity's bound fields to views found under a root view, and routes
 * clicks on the delete button to onDelete through a debouncing listener. unbind clears the fields
 * and the listener, and may run only once per binding.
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

public class CompanyWatchMeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyWatchMeActivity target;

  /**
   * Keeps the delete button view so that unbind can remove its click listener after the target's
   * field has been nulled.
   */
  private View view2131230845;

  @UiThread
  public CompanyWatchMeActivity_ViewBinding(CompanyWatchMeActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyWatchMeActivity_ViewBinding(final CompanyWatchMeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws with this description if the id is missing, so a layout without
    // these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", QMUIRoundButton.class);
    view2131230845 = view;
    // The debouncing listener swallows a repeat click that arrives before the first one is
    // handled, so a quick double tap calls onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyWatchMeActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnDelete = null;

    view2131230845.setOnClickListener(null);
    view2131230845 = null;

    // The base binding clears its own fields after this class has cleared its fields.
    super.unbind();
  }
}
