/*
 * Connects ForgetPhoneActivity's annotated fields and click handler to its inflated views. The
 * constructor looks up each required view by ID and stores it in the activity's field. For
 * tvGetCode, btnCommit and tvLoginPwd it also attaches a debouncing listener that forwards to
 * onAppClick, and keeps those views here so unbind can detach them later. unbind reverses all of
 * this once and then hands over to the base binding.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ForgetPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPhoneActivity target;

  private View tvGetCodeView;
  private View btnCommitView;
  private View tvLoginPwdView;

  public ForgetPhoneActivity_ViewBinding(ForgetPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    // One lookup serves both the field and the click target. The message names both so that a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onAppClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing drops rapid repeat taps, so a double tap on the code button reaches onAppClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onAppClick'");
    btnCommitView = view;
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
  }

  @Override
  public void unbind() {
    ForgetPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.etPwd = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvLoginPwdView.setOnClickListener(null);
    tvLoginPwdView = null;

    // The base class unbinds last, after this class's own views are released.
    super.unbind();
  }
}
