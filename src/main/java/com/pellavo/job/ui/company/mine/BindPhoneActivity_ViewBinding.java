/*
 * Wires the phone-binding screen's layout to its activity. The phone and code inputs and the
 * get-code label are looked up by id into the activity's fields, and the get-code label and
 * confirm button get debounced click listeners that forward to onAppClick. unbind undoes this: it
 * nulls the fields, detaches both listeners and then lets the base binding clean up.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  private View tvGetCodeView;

  private View btnSureView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    View view;
    // tvGetCode is both a bound field and a click source, so this one lookup is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onAppClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onAppClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
