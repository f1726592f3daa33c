/*
 * Binds ChangeUserNameActivity's current-name label and name input, and forwards clicks on the
 * save button to the activity's no-argument onAppClick. The button is kept in a private field only
 * so unbind can detach its listener. unbind also clears both activity fields and then defers to
 * the base binding.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ChangeUserNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeUserNameActivity target;

  private View btnSaveView;

  /**
   * Uses the decor view as the root for the lookups.
   */
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUserNameActivity_ViewBinding(final ChangeUserNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    btnSaveView = view;
    // The debouncing listener turns a rapid double tap into one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeUserNameActivity target = this.target;
    // Fails fast on a repeated unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.etUserName = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
