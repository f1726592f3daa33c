/*
 * Binds CompanyPostFragment's top layout, tab segment and pager from the inflated source view, and
 * sends debounced taps on the tvPush view to the fragment's onAppClick. The constructor does all
 * the binding at once, and unbind undoes it in the same order before the fragment's views are
 * released.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class CompanyPostFragment_ViewBinding implements Unbinder {
  private CompanyPostFragment target;

  /**
   * Kept only so unbind can detach the click listener, because the fragment has no field for this
   * view.
   */
  private View tvPushView;

  @UiThread
  public CompanyPostFragment_ViewBinding(final CompanyPostFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment2.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    // The lookup string names the method rather than a field, since only the click is bound and
    // nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tvPush, "method 'onAppClick'");
    tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyPostFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.tabSegment = null;
    target.pager = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the fragment.
    tvPushView.setOnClickListener(null);
    tvPushView = null;
  }
}
