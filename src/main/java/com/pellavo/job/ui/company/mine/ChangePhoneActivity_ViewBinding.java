/*
 * Looks up the phone-change screen's views inside a root view, stores them in the activity's
 * fields, and routes clicks on the get-code and confirm views to the activity's onAppClick. The
 * base binding runs first, so inherited views are bound before these. unbind reverses the work: it
 * clears the stored target, the activity's view fields and both click listeners, then lets the
 * base binding release its own.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneActivity target;

  private View tvGetCodeView;

  private View btnSureView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    View view;
    // The same view is both the tvGetCode field and a click source, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onAppClick'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onAppClick once.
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
    ChangePhoneActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeated call
    // fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Detaching listeners stops the anonymous listeners, which hold the activity, from keeping it
    // reachable after unbind.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
