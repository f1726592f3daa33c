/*
 * Connects BaseActivity's barLayout to the view with id barLayout, searched from the given root or
 * from the window's decor view; the lookup is optional, so a missing view leaves the field null.
 * unbind clears the field once and throws if called again.
 */
package com.pellavo.job.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findOptionalViewAsType(source, R.id.barLayout, "field 'barLayout'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
  }
}
