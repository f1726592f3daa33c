/*
 * Links AboutActivity's annotated field and click method to views found under a source view. The
 * constructor looks up the version label and the three clickable rows, and sends each row's clicks
 * to onAppClick through its own debouncing listener. The row views are kept so that unbind can
 * detach their listeners and clear every reference before the parent binding clears its own.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View layoutCheckView;

  private View layoutBusinessLicenseView;

  private View layoutTalentLicenseView;

  @UiThread
  public AboutActivity_ViewBinding(@NonNull AboutActivity target) {
    // This form searches the activity's whole decor view, so the activity's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(@NonNull final AboutActivity target, @NonNull View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is missing and names the field in the message, so a layout
    // without this id fails at bind time rather than on first use.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutCheck, "method 'onAppClick'");
    layoutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBusinessLicense, "method 'onAppClick'");
    layoutBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTalentLicense, "method 'onAppClick'");
    layoutTalentLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared right after this check, so a second call to unbind is detected and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removing each listener drops the anonymous listener's reference to the captured activity.
    layoutCheckView.setOnClickListener(null);
    layoutCheckView = null;
    layoutBusinessLicenseView.setOnClickListener(null);
    layoutBusinessLicenseView = null;
    layoutTalentLicenseView.setOnClickListener(null);
    layoutTalentLicenseView = null;

    // The parent's unbind runs last, after this class has dropped its own references.
    super.unbind();
  }
}
