/*
 * Binds the password-by-phone screen's phone label, code and new-password inputs and get-code view
 * onto ChangePhonePwdActivity. Clicks on the get-code and confirm views go to its
 * onAppClick(View), which tells them apart by id. etNewPwd is cast to TextView to match the
 * activity's field type. unbind undoes each step and finally calls the base binding's unbind.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ChangePhonePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhonePwdActivity target;

  private View tvGetCodeView;

  private View btnSureView;

  /**
   * Binds against the activity's decor view, covering the whole inflated layout.
   */
  public ChangePhonePwdActivity_ViewBinding(ChangePhonePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhonePwdActivity_ViewBinding(final ChangePhonePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a renamed id fails as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onAppClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onAppClick'");
    btnSureView = view;
    // The debouncing listener collapses rapid repeat taps on confirm into one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhonePwdActivity target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPwd = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
