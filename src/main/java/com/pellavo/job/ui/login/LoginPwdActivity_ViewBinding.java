/*
 * Wires LoginPwdActivity to its layout. The constructor looks up the three @BindView fields and
 * attaches a debouncing click listener to each of the six views handled by onAppClick, keeping
 * those views so unbind can detach them. unbind clears the activity's fields and listeners, then
 * hands off to the base binding. It can run only once, because a second call finds target null and
 * throws.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class LoginPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which also makes this field the marker that unbinding has already
   * happened.
   */
  private LoginPwdActivity target;

  private View btnLoginView;
  private View tvLoginCodeView;
  private View btnLoginWxView;
  private View tvForgetView;
  private View tvAgreementView;
  private View tvAgreement2View;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * content.
   */
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or has another
    // type, so a layout change shows up at bind time rather than as a later null.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    View view;
    // All six ids funnel into the single onAppClick, which branches on the view id. The view is
    // kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onAppClick'");
    btnLoginView = view;
    // The debouncing wrapper drops an extra click that arrives before it re-enables, so a quick
    // double tap does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginCode, "method 'onAppClick'");
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginWx, "method 'onAppClick'");
    btnLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onAppClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onAppClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement2, "method 'onAppClick'");
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    // Guards against unbinding twice. Target is cleared before the fields, so a repeated call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.etCode = null;
    target.cbAgreement = null;

    // Listeners are removed as well as references dropped, so the views cannot keep calling into
    // the activity after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    btnLoginWxView.setOnClickListener(null);
    btnLoginWxView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;

    // The base binding's fields are cleared last, after this class's own.
    super.unbind();
  }
}
