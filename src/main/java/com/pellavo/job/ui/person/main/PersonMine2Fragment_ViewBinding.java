/*
 * Connects PersonMine2Fragment's annotated fields to views in the inflated layout and routes taps
 * on layoutUserInfo to onAppClick. The constructor assigns every field. unbind later nulls those
 * fields and detaches the listener, and it may run only once per instance.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class PersonMine2Fragment_ViewBinding implements Unbinder {
  private PersonMine2Fragment target;

  /**
   * Held so unbind can remove the click listener from this view.
   */
  private View layoutUserInfoView;

  public PersonMine2Fragment_ViewBinding(final PersonMine2Fragment target, View source) {
    this.target = target;

    View view;
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'layoutUser'", FrameLayout.class);
    target.layoutNoLogin = Utils.findRequiredViewAsType(source, R.id.layoutNoLogin, "field 'layoutNoLogin'", LinearLayout.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layoutName, "field 'layoutName'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", QMUIGroupListView.class);
    target.groupList1 = Utils.findRequiredViewAsType(source, R.id.groupList1, "field 'groupList1'", QMUIGroupListView.class);
    target.groupList2 = Utils.findRequiredViewAsType(source, R.id.groupList2, "field 'groupList2'", QMUIGroupListView.class);
    // findRequiredView throws if the layout has no layoutUserInfo view, so the fragment's layout
    // must contain it.
    view = Utils.findRequiredView(source, R.id.layoutUserInfo, "method 'onAppClick'");
    layoutUserInfoView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onAppClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonMine2Fragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutUser = null;
    target.layoutNoLogin = null;
    target.layoutName = null;
    target.ivHead = null;
    target.tvName = null;
    target.groupList = null;
    target.groupList1 = null;
    target.groupList2 = null;

    layoutUserInfoView.setOnClickListener(null);
    layoutUserInfoView = null;
  }
}
