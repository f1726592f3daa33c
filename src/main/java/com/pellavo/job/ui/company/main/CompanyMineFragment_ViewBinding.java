/*
 * Connects CompanyMineFragment to its inflated layout. The constructor looks up each view by id,
 * stores twelve of them in the fragment's fields, and attaches a click listener to fifteen views.
 * All fifteen forward to the fragment's single onAppClick handler, which has to tell them apart by
 * the clicked view. Views that carry a listener are also kept in this object's own fields so
 * unbind can detach those listeners later. Construction runs on the UI thread once the layout
 * exists, and a second call to unbind throws.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

public class CompanyMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being populated; unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private CompanyMineFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; from tvAuthView on, the
   * fragment has no field for them, so this object is the only place that holds them.
   */
  private View btnStateView;

  private View rlPositionManagementView;

  private View tvAuthView;

  private View tvCompanyInfoView;

  private View tvShareView;

  private View btnSettingView;

  private View rlSearchpeopleView;

  private View rlHasreceiveView;

  private View rlHasdownloadView;

  private View rlMycollectionView;

  private View rlCustomerView;

  private View rlAdviceView;

  private View rlSettingView;

  private View rlSwitchView;

  private View fabuView;

  @UiThread
  public CompanyMineFragment_ViewBinding(CompanyMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so a layout that drops or retypes one of these ids
    // fails here at bind time rather than later with a null field.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layoutState, "field 'layoutState'", RelativeLayout.class);
    target.tvStateTip = Utils.findRequiredViewAsType(source, R.id.tvStateTip, "field 'tvStateTip'", TextView.class);
    // A clickable view is looked up untyped first so that same View can get the listener; castView
    // then checks its type before it is stored in the fragment field.
    view = Utils.findRequiredView(source, R.id.btnState, "field 'btnState' and method 'onAppClick'");
    target.btnState = Utils.castView(view, R.id.btnState, "field 'btnState'", TextView.class);
    btnStateView = view;
    // DebouncingOnClickListener filters rapid repeated taps so one gesture does not reach
    // onAppClick twice; every listener passes the clicked view on, so onAppClick must branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.tv_zhiwei_num = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei_num, "field 'tv_zhiwei_num'", TextView.class);
    target.tv_no_see_jainli = Utils.findRequiredViewAsType(source, R.id.tv_no_see_jainli, "field 'tv_no_see_jainli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_position_management, "field 'rl_position_management' and method 'onAppClick'");
    target.rl_position_management = Utils.castView(view, R.id.rl_position_management, "field 'rl_position_management'", RLinearLayout.class);
    rlPositionManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // From here on the views only get a listener and no fragment field; a missing id still throws,
    // but the error text names only the method.
    view = Utils.findRequiredView(source, R.id.tvAuth, "method 'onAppClick'");
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompanyInfo, "method 'onAppClick'");
    tvCompanyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onAppClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'onAppClick'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_searchpeople, "method 'onAppClick'");
    rlSearchpeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hasreceive, "method 'onAppClick'");
    rlHasreceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hasdownload, "method 'onAppClick'");
    rlHasdownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycollection, "method 'onAppClick'");
    rlMycollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onAppClick'");
    rlCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onAppClick'");
    rlAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onAppClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch, "method 'onAppClick'");
    rlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // Last of the fifteen click targets; a new target needs a field above and a matching removal
    // in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.fabu, "method 'onAppClick'");
    fabuView = view;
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
    CompanyMineFragment target = this.target;
    // Because target is nulled before anything else, a second unbind throws here instead of
    // failing on the already-nulled View fields below with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fields assigned in the constructor are reset; views that were only given a
    // listener have no fragment field to clear.
    target.layoutTop = null;
    target.refreshLayout = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvState = null;
    target.tvGrade = null;
    target.layoutState = null;
    target.tvStateTip = null;
    target.btnState = null;
    target.tv_zhiwei_num = null;
    target.tv_no_see_jainli = null;
    target.rl_position_management = null;

    // Setting the listener to null drops the anonymous listener, which holds the fragment through
    // the captured target.
    btnStateView.setOnClickListener(null);
    btnStateView = null;
    rlPositionManagementView.setOnClickListener(null);
    rlPositionManagementView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;
    tvCompanyInfoView.setOnClickListener(null);
    tvCompanyInfoView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    rlSearchpeopleView.setOnClickListener(null);
    rlSearchpeopleView = null;
    rlHasreceiveView.setOnClickListener(null);
    rlHasreceiveView = null;
    rlHasdownloadView.setOnClickListener(null);
    rlHasdownloadView = null;
    rlMycollectionView.setOnClickListener(null);
    rlMycollectionView = null;
    rlCustomerView.setOnClickListener(null);
    rlCustomerView = null;
    rlAdviceView.setOnClickListener(null);
    rlAdviceView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlSwitchView.setOnClickListener(null);
    rlSwitchView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
  }
}
