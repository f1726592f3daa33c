/*
 * Fills the fragment's message container field from the inflated view and nulls it on unbind. A
 * second unbind throws because the target is cleared.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class CompanyMessageFragment_ViewBinding implements Unbinder {
  private CompanyMessageFragment target;

  public CompanyMessageFragment_ViewBinding(CompanyMessageFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks this id or the view is not a FrameLayout.
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layoutMessage, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CompanyMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMessage = null;
  }
}
