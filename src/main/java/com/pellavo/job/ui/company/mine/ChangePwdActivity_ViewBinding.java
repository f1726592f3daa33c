/*
 * Attaches ChangePwdActivity's three password inputs and wires its confirm and change-route
 * buttons to onAppClick(View). Both buttons share one handler, so the activity decides by id what
 * each click does. The activity has no fields for the buttons, so this binding keeps them in
 * private fields. unbind uses those fields to detach the listeners before the base binding
 * releases the rest.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ChangePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePwdActivity target;

  private View btnSureView;

  private View btnChangeView;

  /**
   * Searches from the decor view so the whole window's layout is covered.
   */
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or not an EditText, so a layout mismatch fails at
    // bind time rather than at click time.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etNewAgainPwd = Utils.findRequiredViewAsType(source, R.id.etNewAgainPwd, "field 'etNewAgainPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onAppClick'");
    btnSureView = view;
    // Debouncing stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange, "method 'onAppClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Throws on a repeated unbind; target is nulled first, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewAgainPwd = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    super.unbind();
  }
}
