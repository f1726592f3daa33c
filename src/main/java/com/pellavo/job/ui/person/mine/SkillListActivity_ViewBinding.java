/*
 * Wires a SkillListActivity to its views: the constructor puts the required RecyclerView into the
 * activity's rvSkill field and routes clicks on the add and save views to onViewClicked, and
 * unbind undoes both. The base binding runs first in the constructor and last in unbind, so its
 * views are bound before these and cleared after them.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class SkillListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SkillListActivity target;

  /**
   * Held only so unbind can detach the click listener, because the activity has no field for this
   * view.
   */
  private View tvAddView;

  private View btnSaveView;

  @UiThread
  public SkillListActivity_ViewBinding(SkillListActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillListActivity_ViewBinding(final SkillListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvSkill = Utils.findRequiredViewAsType(source, R.id.rvSkill, "field 'rvSkill'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    tvAddView = view;
    // Both views share one handler, so onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkillListActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkill = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
