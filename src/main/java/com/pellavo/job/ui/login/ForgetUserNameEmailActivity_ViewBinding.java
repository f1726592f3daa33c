/*
 * Binds ForgetUserNameEmailActivity's single tvEmail field to the view with that ID. The lookup
 * throws an exception naming 'tvEmail' if the layout lacks that view.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ForgetUserNameEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetUserNameEmailActivity target;

  public ForgetUserNameEmailActivity_ViewBinding(ForgetUserNameEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetUserNameEmailActivity_ViewBinding(ForgetUserNameEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    // No click listeners are attached, so unbind has only this field to clear.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetUserNameEmailActivity target = this.target;
    // A second unbind throws here before touching the already-cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;

    super.unbind();
  }
}
