/*
 * Connects the activity's five tag rows and its clear and save buttons to views under the given
 * root, and routes both button taps to onAppClick. unbind undoes this and may be called only once.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterMoreActivity target;

  private View btnClearView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the root, so every bound id must be found inside the
   * activity's content.
   */
  public FilterMoreActivity_ViewBinding(FilterMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterMoreActivity_ViewBinding(final FilterMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is missing or its
    // view is not a TagFlowLayout.
    target.tagProperty = Utils.findRequiredViewAsType(source, R.id.tagProperty, "field 'tagProperty'", TagFlowLayout.class);
    target.tagPay = Utils.findRequiredViewAsType(source, R.id.tagPay, "field 'tagPay'", TagFlowLayout.class);
    target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", TagFlowLayout.class);
    target.tagWorkAge = Utils.findRequiredViewAsType(source, R.id.tagWorkAge, "field 'tagWorkAge'", TagFlowLayout.class);
    target.tagDegree = Utils.findRequiredViewAsType(source, R.id.tagDegree, "field 'tagDegree'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onAppClick'");
    btnClearView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterMoreActivity target = this.target;
    // A second call throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagProperty = null;
    target.tagPay = null;
    target.tagWelfare = null;
    target.tagWorkAge = null;
    target.tagDegree = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
