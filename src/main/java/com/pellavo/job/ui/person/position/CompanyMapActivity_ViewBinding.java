/*
 * Binds CompanyMapActivity's four views into its fields and routes clicks on the navigation icon
 * to dialog(), undoing both in unbind. The clicked view is kept in ivNavigationView only so that
 * unbind can detach its listener.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CompanyMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyMapActivity target;

  private View ivNavigationView;

  @UiThread
  public CompanyMapActivity_ViewBinding(CompanyMapActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyMapActivity_ViewBinding(final CompanyMapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The field name differs from the id here: the view with id map is stored in mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivNavigation, "method 'dialog'");
    ivNavigationView = view;
    // The debouncing listener ignores a click that follows another one too closely, so a fast
    // double tap opens only one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialog();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyMapActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mMapView = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;

    // Detaching the listener drops its reference to the activity before the view field is cleared.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;

    super.unbind();
  }
}
