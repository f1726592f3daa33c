/*
 * Binds SettingActivity's group list view by id after the base binding, and clears it once in
 * unbind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the layout lacks groupList or if that view is not a
    // QMUIGroupListView.
    target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", QMUIGroupListView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupList = null;

    super.unbind();
  }
}
