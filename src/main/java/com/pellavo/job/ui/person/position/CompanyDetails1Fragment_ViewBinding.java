/*
 * Binds a CompanyDetails1Fragment's fields to views found under the given root and routes clicks
 * on the address layout and the expand link to onAppClick. unbind nulls all eight fields and
 * detaches both listeners. It implements Unbinder directly, so there is no superclass to set up or
 * tear down, and it takes an explicit root view instead of a window.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class CompanyDetails1Fragment_ViewBinding implements Unbinder {
  private CompanyDetails1Fragment target;

  private View layoutAddressView;

  private View tvProductMoreView;

  @UiThread
  public CompanyDetails1Fragment_ViewBinding(final CompanyDetails1Fragment target, View source) {
    this.target = target;

    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", ImageView.class);
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    target.photo_number = Utils.findRequiredViewAsType(source, R.id.photo_number, "field 'photo_number'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast to
    // RelativeLayout for the field, and kept in layoutAddressView for listener removal.
    view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onAppClick'");
    target.layoutAddress = Utils.castView(view, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
    layoutAddressView = view;
    // Both click targets call the same onAppClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProductMore, "field 'tvProductMore' and method 'onAppClick'");
    target.tvProductMore = Utils.castView(view, R.id.tvProductMore, "field 'tvProductMore'", TextView.class);
    tvProductMoreView = view;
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
    CompanyDetails1Fragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.rl_photo = null;
    target.photo_number = null;
    target.tvAddress = null;
    target.tvAddressDetails = null;
    target.layoutAddress = null;
    target.tvCompanyDetails = null;
    target.tvProductMore = null;

    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    tvProductMoreView.setOnClickListener(null);
    tvProductMoreView = null;
  }
}
