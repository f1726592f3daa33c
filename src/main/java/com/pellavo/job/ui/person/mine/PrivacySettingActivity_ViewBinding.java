/*
 * Binds PrivacySettingActivity's checkbox and its block company control, sends clicks on both to
 * onViewClicked, and undoes all of it in unbind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class PrivacySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivacySettingActivity target;

  /**
   * Kept so unbind can clear the listeners. tvBlockCompany has no activity field, so this is its
   * only reference.
   */
  private View cbStateView;

  private View tvBlockCompanyView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // cbState is looked up once and serves both as the activity field and as a click source. A
    // missing id or a view that is not a CheckBox throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.cbState, "field 'cbState' and method 'onViewClicked'");
    target.cbState = Utils.castView(view, R.id.cbState, "field 'cbState'", CheckBox.class);
    cbStateView = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlockCompany, "method 'onViewClicked'");
    tvBlockCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A second unbind throws here, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbState = null;

    // Listeners are detached after the field is cleared, and the base binding is cleared last.
    cbStateView.setOnClickListener(null);
    cbStateView = null;
    tvBlockCompanyView.setOnClickListener(null);
    tvBlockCompanyView = null;

    super.unbind();
  }
}
