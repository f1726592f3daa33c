/*
 * Binds DeliveryRecordActivity's tabSegment and pager fields to the views under a root view,
 * throwing if either id is missing. unbind nulls both fields and may run only once.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class DeliveryRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryRecordActivity target;

  @UiThread
  public DeliveryRecordActivity_ViewBinding(DeliveryRecordActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryRecordActivity_ViewBinding(DeliveryRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
    DeliveryRecordActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSegment = null;
    target.pager = null;

    super.unbind();
  }
}
