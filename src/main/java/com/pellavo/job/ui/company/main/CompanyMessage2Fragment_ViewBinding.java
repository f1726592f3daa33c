/*
 * Looks up the header and message container in the inflated view, assigns them to the fragment's
 * fields, and clears them again on unbind.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class CompanyMessage2Fragment_ViewBinding implements Unbinder {
  private CompanyMessage2Fragment target;

  public CompanyMessage2Fragment_ViewBinding(CompanyMessage2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is of another
    // type, so the fields are non-null afterwards.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layoutMessage, "field 'layoutMessage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CompanyMessage2Fragment target = this.target;
    // A second unbind throws instead of silently passing, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.layoutMessage = null;
  }
}
