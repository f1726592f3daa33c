/*
 * Links the fragment's annotated fields to the views in its inflated layout and routes clicks on
 * 11 views to the fragment's onAppClick. The constructor looks each view up by id, assigns the
 * fields that exist, and keeps every clickable view so unbind can detach its listener. unbind then
 * clears the fragment's view fields and the listeners, and it may run only once per binding.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class PersonMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PersonMineFragment target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners. The view
   * found for each id is reused, never looked up again.
   */
  private View layoutNoLoginClickView;
  private View ivHeadClickView;
  private View tvResumeCompleteClickView;
  private View tvEditResumeClickView;
  private View layoutSendResumeCountClickView;
  private View layoutCollectPosCountClickView;
  private View layoutConnectCountClickView;
  private View layoutCollectComCountClickView;
  private View ivSettingClickView;
  private View layoutResumeClickView;
  private View layoutServiceClickView;

  public PersonMineFragment_ViewBinding(final PersonMineFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing from the layout, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layoutNoLogin, "field 'layoutNoLogin' and method 'onAppClick'");
    target.layoutNoLogin = Utils.castView(view, R.id.layoutNoLogin, "field 'layoutNoLogin'", LinearLayout.class);
    layoutNoLoginClickView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before forwarding the clicked view to
    // onAppClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // Views with a field but no click handler are looked up and cast in one step, and are not kept
    // for unbind.
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'layoutUser'", QMUIRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onAppClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSendResumeCount = Utils.findRequiredViewAsType(source, R.id.tvSendResumeCount, "field 'tvSendResumeCount'", TextView.class);
    target.tvCollectPosCount = Utils.findRequiredViewAsType(source, R.id.tvCollectPosCount, "field 'tvCollectPosCount'", TextView.class);
    target.tvConnectCount = Utils.findRequiredViewAsType(source, R.id.tvConnectCount, "field 'tvConnectCount'", TextView.class);
    target.tvCollectComCount = Utils.findRequiredViewAsType(source, R.id.tvCollectComCount, "field 'tvCollectComCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResumeComplete, "field 'tvResumeComplete' and method 'onAppClick'");
    target.tvResumeComplete = Utils.castView(view, R.id.tvResumeComplete, "field 'tvResumeComplete'", TextView.class);
    tvResumeCompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.groupList, "field 'groupList'", QMUIGroupListView.class);
    target.groupList1 = Utils.findRequiredViewAsType(source, R.id.groupList1, "field 'groupList1'", QMUIGroupListView.class);
    view = Utils.findRequiredView(source, R.id.tvEditResume, "field 'tvEditResume' and method 'onAppClick'");
    target.tvEditResume = Utils.castView(view, R.id.tvEditResume, "field 'tvEditResume'", TextView.class);
    tvEditResumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Views with a click handler but no field are only stored locally. Their ids still reach
    // onAppClick through the clicked view.
    view = Utils.findRequiredView(source, R.id.layoutSendResumeCount, "method 'onAppClick'");
    layoutSendResumeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCollectPosCount, "method 'onAppClick'");
    layoutCollectPosCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutConnectCount, "method 'onAppClick'");
    layoutConnectCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCollectComCount, "method 'onAppClick'");
    layoutCollectComCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onAppClick'");
    ivSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutResume, "method 'onAppClick'");
    layoutResumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutService, "method 'onAppClick'");
    layoutServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonMineFragment target = this.target;
    // A second unbind on the same binding fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the fragment holds no views once its
    // layout is unbound.
    target.layoutNoLogin = null;
    target.layoutUser = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSendResumeCount = null;
    target.tvCollectPosCount = null;
    target.tvConnectCount = null;
    target.tvCollectComCount = null;
    target.tvResumeComplete = null;
    target.groupList = null;
    target.groupList1 = null;
    target.tvEditResume = null;
    target.rl_tip = null;
    target.tv_tip = null;

    // Detaches each listener before dropping the reference, so the views no longer point back to
    // the fragment through onAppClick.
    layoutNoLoginClickView.setOnClickListener(null);
    layoutNoLoginClickView = null;
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    tvResumeCompleteClickView.setOnClickListener(null);
    tvResumeCompleteClickView = null;
    tvEditResumeClickView.setOnClickListener(null);
    tvEditResumeClickView = null;
    layoutSendResumeCountClickView.setOnClickListener(null);
    layoutSendResumeCountClickView = null;
    layoutCollectPosCountClickView.setOnClickListener(null);
    layoutCollectPosCountClickView = null;
    layoutConnectCountClickView.setOnClickListener(null);
    layoutConnectCountClickView = null;
    layoutCollectComCountClickView.setOnClickListener(null);
    layoutCollectComCountClickView = null;
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
    layoutResumeClickView.setOnClickListener(null);
    layoutResumeClickView = null;
    layoutServiceClickView.setOnClickListener(null);
    layoutServiceClickView = null;
  }
}
