/*
 * Connects JobCollectionActivity to its layout. It looks up the refresh layout, the list and the
 * delete button under a root view, stores them in the activity's fields, and sends clicks on the
 * delete button to onDelete. unbind nulls those fields and removes the listener before the base
 * binding clears its own part.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class JobCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JobCollectionActivity target;

  private View deleteView;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public JobCollectionActivity_ViewBinding(JobCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobCollectionActivity_ViewBinding(final JobCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", QMUIRoundButton.class);
    deleteView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a double tap does not call onDelete twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    JobCollectionActivity target = this.target;
    // A second unbind throws instead of touching the already-cleared deleteView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    super.unbind();
  }
}
