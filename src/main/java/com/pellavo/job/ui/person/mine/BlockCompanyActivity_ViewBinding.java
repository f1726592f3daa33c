/*
 * Binds BlockCompanyActivity's RecyclerView field and routes btnSave taps to onViewClicked. unbind
 * clears the field and the listener; a second unbind throws because the target is already null.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class BlockCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BlockCompanyActivity target;

  /**
   * Kept only so unbind can remove the save button's listener.
   */
  private View view7f090141;

  public BlockCompanyActivity_ViewBinding(BlockCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlockCompanyActivity_ViewBinding(BlockCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The list view must exist in the layout as a RecyclerView, or binding throws before any
    // listener is set.
    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.rvSkill, "field 'rvSkill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlockCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkill = null;

    view7f090141.setOnClickListener(null);
    view7f090141 = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
