/*
 * Binds the tag view and edit text into WelfareActivity and routes btnAdd clicks to onAppClick.
 * The clicks go through a DebouncingOnClickListener, which drops rapid repeat taps. unbind nulls
 * the fields, removes the click listener and drops the button reference.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WelfareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelfareActivity target;

  /**
   * The button is kept so unbind can detach its listener.
   */
  private View btnAdd;

  public WelfareActivity_ViewBinding(WelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", TagFlowLayout.class);
    target.etWelfare = Utils.findRequiredViewAsType(source, R.id.etWelfare, "field 'etWelfare'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onAppClick'");
    btnAdd = view;
    // Debouncing stops a quick double tap from calling onAppClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    WelfareActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagWelfare = null;
    target.etWelfare = null;

    // Removing the listener stops the view from holding a reference to the unbound activity
    // through target.
    btnAdd.setOnClickListener(null);
    btnAdd = null;

    super.unbind();
  }
}
