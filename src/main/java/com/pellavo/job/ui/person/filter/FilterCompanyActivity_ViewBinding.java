/*
 * Connects FilterCompanyActivity to its layout by storing the four tag groups in the activity's
 * fields and routing clicks on the clear and save buttons to onAppClick. unbind detaches the
 * button listeners and clears the fields, and can run only once.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterCompanyActivity target;

  private View viewBtnClear;

  private View viewBtnSave;

  public FilterCompanyActivity_ViewBinding(FilterCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the layout lacks the id, naming the field or method in the message.
   */
  public FilterCompanyActivity_ViewBinding(final FilterCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The tag groups get no listener here; bindEvent in the activity attaches their tag click
    // handling.
    target.tagAddress = Utils.findRequiredViewAsType(source, R.id.tagAddress, "field 'tagAddress'", TagFlowLayout.class);
    target.tagProperty = Utils.findRequiredViewAsType(source, R.id.tagProperty, "field 'tagProperty'", TagFlowLayout.class);
    target.tagSize = Utils.findRequiredViewAsType(source, R.id.tagSize, "field 'tagSize'", TagFlowLayout.class);
    target.tagTrade = Utils.findRequiredViewAsType(source, R.id.tagTrade, "field 'tagTrade'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onAppClick'");
    viewBtnClear = view;
    // The debouncing listener ignores extra taps until the current click is handled, so a double
    // tap on save does not run the save handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.tagAddress = null;
    target.tagProperty = null;
    target.tagSize = null;
    target.tagTrade = null;

    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    super.unbind();
  }
}
