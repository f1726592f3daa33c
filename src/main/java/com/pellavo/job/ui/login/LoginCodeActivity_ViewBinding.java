/*
 * Wires LoginCodeActivity to its layout. Four views become fields (etTel, tvGetCode, etCode,
 * cbAgreement), and six views get debouncing listeners that all forward to onAppClick, which tells
 * them apart by ID. Each required lookup throws a message naming the field or method when its ID
 * is missing, so a layout that drops a view fails at bind time. The six listener views are stored
 * only so that unbind can detach them.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class LoginCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginCodeActivity target;

  private View tvGetCodeView;
  private View btnLoginView;
  private View tvLoginPwdView;
  private View btnLoginWxView;
  private View tvAgreementView;
  private View tvAgreement2View;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // Searches from the window's decor view, which requires the content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    // tvGetCode is both a field and a click target, so one lookup is cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onAppClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing absorbs rapid repeat taps, so a double tap on the code button reaches onAppClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // cbAgreement gets no listener; onAppClick only reads its checked state.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onAppClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginPwd, "method 'onAppClick'");
    tvLoginPwdView = view;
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
    // tvAgreement and tvAgreement2 get separate listeners, but onAppClick handles both in the same
    // case.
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
    LoginCodeActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.cbAgreement = null;

    // Detaching each listener breaks the link from the views back to the activity through these
    // anonymous classes.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginPwdView.setOnClickListener(null);
    tvLoginPwdView = null;
    btnLoginWxView.setOnClickListener(null);
    btnLoginWxView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;

    // The base binding is released last, after all of this class's views.
    super.unbind();
  }
}
