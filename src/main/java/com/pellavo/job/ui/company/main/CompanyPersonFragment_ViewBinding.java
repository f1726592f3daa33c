/*
 * Connects CompanyPersonFragment to its layout. The top bar and the three filter text views are
 * stored in the fragment's fields. The filter views and the search field get click listeners that
 * forward to onAppClick, which dispatches on the view id. The clickable views are also kept here
 * so unbind can detach their listeners, and a second unbind throws.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class CompanyPersonFragment_ViewBinding implements Unbinder {
  private CompanyPersonFragment target;

  private View tvFilterTypeView;

  private View tvFilterAddressView;

  private View tvFilterMoreView;

  private View etSearchView;

  /**
   * If any of these ids is missing from source or has an unexpected type, construction throws
   * IllegalStateException naming the field or method the view was needed for.
   */
  @UiThread
  public CompanyPersonFragment_ViewBinding(CompanyPersonFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFilterType, "field 'tvFilterType' and method 'onAppClick'");
    target.tvFilterType = Utils.castView(view, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
    tvFilterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterAddress, "field 'tvFilterAddress' and method 'onAppClick'");
    target.tvFilterAddress = Utils.castView(view, R.id.tvFilterAddress, "field 'tvFilterAddress'", TextView.class);
    tvFilterAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterMore, "field 'tvFilterMore' and method 'onAppClick'");
    target.tvFilterMore = Utils.castView(view, R.id.tvFilterMore, "field 'tvFilterMore'", TextView.class);
    tvFilterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // The search field only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onAppClick'");
    etSearchView = view;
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
    CompanyPersonFragment target = this.target;
    // Because target is cleared first, this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.tvFilterType = null;
    target.tvFilterAddress = null;
    target.tvFilterMore = null;

    // Removing the listeners breaks their hold on the fragment, which they captured from the
    // constructor.
    tvFilterTypeView.setOnClickListener(null);
    tvFilterTypeView = null;
    tvFilterAddressView.setOnClickListener(null);
    tvFilterAddressView = null;
    tvFilterMoreView.setOnClickListener(null);
    tvFilterMoreView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
