/*
 * Pulls the header, tab segment and pager out of the inflated layout into the fragment's fields,
 * and nulls them on unbind. Each lookup checks both the id and the widget type.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class CompanyMessageTopFragment_ViewBinding implements Unbinder {
  private CompanyMessageTopFragment target;

  public CompanyMessageTopFragment_ViewBinding(CompanyMessageTopFragment target, View source) {
    this.target = target;

    // Each lookup fails right away if the view is missing or of another class, so the fragment can
    // rely on non-null fields afterwards.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment2.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CompanyMessageTopFragment target = this.target;
    // Guards against unbinding twice. The first call clears the target, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.tabSegment = null;
    target.pager = null;
  }
}
