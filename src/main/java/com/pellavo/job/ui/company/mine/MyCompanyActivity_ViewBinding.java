/*
 * Binds MyCompanyActivity's annotated views and its click handler. The constructor finds each
 * required view under source and stores it in the activity's fields, then gives each of the six
 * edit links a debouncing listener that forwards to onAppClick. unbind reverses this, nulling the
 * fields and detaching the listeners. The one-argument constructor binds against the window's
 * decor view. A second unbind throws, because the first one clears target.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null here means the bindings are already cleared.
   */
  private MyCompanyActivity target;

  /**
   * The six edit-link views are kept only so unbind can remove their listeners.
   */
  private View tvEditInfoView;

  private View tvEditPhotoView;

  private View tvEditWelfareView;

  private View tvEditDescView;

  private View tvEditAddressView;

  private View tvEditContactView;

  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    // Uses the whole window decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    // The base class binds its own views first, then this class binds the ones declared in
    // MyCompanyActivity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.ivCompanyHead = Utils.findRequiredViewAsType(source, R.id.ivCompanyHead, "field 'ivCompanyHead'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAllName = Utils.findRequiredViewAsType(source, R.id.tvCompanyAllName, "field 'tvCompanyAllName'", TextView.class);
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", TagFlowLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.ivNotPhoto = Utils.findRequiredViewAsType(source, R.id.ivNotPhoto, "field 'ivNotPhoto'", ImageView.class);
    target.ivNotWelfare = Utils.findRequiredViewAsType(source, R.id.ivNotWelfare, "field 'ivNotWelfare'", ImageView.class);
    target.ivNotDesc = Utils.findRequiredViewAsType(source, R.id.ivNotDesc, "field 'ivNotDesc'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap opens one editor. Every link routes to the same onAppClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tvEditInfo, "method 'onAppClick'");
    tvEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditPhoto, "method 'onAppClick'");
    tvEditPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditWelfare, "method 'onAppClick'");
    tvEditWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditDesc, "method 'onAppClick'");
    tvEditDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditAddress, "method 'onAppClick'");
    tvEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditContact, "method 'onAppClick'");
    tvEditContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  /**
   * Call it once only. It nulls the activity's fields, detaches the click listeners and then lets
   * the base class clear its own bindings.
   */
  @Override
  public void unbind() {
    MyCompanyActivity target = this.target;
    // Guards against a second call after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompanyHead = null;
    target.tvCompanyName = null;
    target.tvCompanyAllName = null;
    target.tvCompanyDetails = null;
    target.rvPhoto = null;
    target.tagWelfare = null;
    target.tvDesc = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.mMapView = null;
    target.ivNotPhoto = null;
    target.ivNotWelfare = null;
    target.ivNotDesc = null;

    // Each listener is removed before the view reference is dropped, so the view no longer holds
    // this binding's listener.
    tvEditInfoView.setOnClickListener(null);
    tvEditInfoView = null;
    tvEditPhotoView.setOnClickListener(null);
    tvEditPhotoView = null;
    tvEditWelfareView.setOnClickListener(null);
    tvEditWelfareView = null;
    tvEditDescView.setOnClickListener(null);
    tvEditDescView = null;
    tvEditAddressView.setOnClickListener(null);
    tvEditAddressView = null;
    tvEditContactView.setOnClickListener(null);
    tvEditContactView = null;

    // The base class clears its bindings last, after this class's own fields.
    super.unbind();
  }
}
