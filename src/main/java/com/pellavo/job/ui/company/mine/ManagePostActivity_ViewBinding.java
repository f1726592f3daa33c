/*
 * Connects ManagePostActivity's annotated fields to views in its layout and routes clicks from ten
 * views to onAppClick. The constructor looks up every required view, assigns the typed fields, and
 * wraps each click target in a debouncing listener. Each click view is remembered so unbind can
 * detach its listener. unbind clears the activity's fields and listeners and may be called only
 * once per binding.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ManagePostActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ManagePostActivity target;

  /**
   * Click views are kept only so unbind can remove their listeners.
   */
  private View btnRepeatClickView;

  private View tvRepeatClickView;

  private View btnRefreshClickView;

  private View tvRefreshClickView;

  private View btnTopClickView;

  private View tvTopClickView;

  private View btnEditClickView;

  private View btnPauseClickView;

  private View tvEditClickView;

  private View tvPauseClickView;

  public ManagePostActivity_ViewBinding(ManagePostActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManagePostActivity_ViewBinding(final ManagePostActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has the wrong type.
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tvPositionName, "field 'tvPositionName'", TextView.class);
    target.tvPositionState = Utils.findRequiredViewAsType(source, R.id.tvPositionState, "field 'tvPositionState'", ImageView.class);
    target.tvPositionShixi = Utils.findRequiredViewAsType(source, R.id.tvPositionShixi, "field 'tvPositionShixi'", TextView.class);
    target.tvPositionType = Utils.findRequiredViewAsType(source, R.id.tvPositionType, "field 'tvPositionType'", TextView.class);
    target.tvPositionDetails = Utils.findRequiredViewAsType(source, R.id.tvPositionDetails, "field 'tvPositionDetails'", TextView.class);
    target.tvPositionTime = Utils.findRequiredViewAsType(source, R.id.tvPositionTime, "field 'tvPositionTime'", TextView.class);
    target.tvPositionDesc = Utils.findRequiredViewAsType(source, R.id.tvPositionDesc, "field 'tvPositionDesc'", TextView.class);
    target.layoutTools1 = Utils.findRequiredViewAsType(source, R.id.layoutTools1, "field 'layoutTools1'", LinearLayout.class);
    target.layoutTools2 = Utils.findRequiredViewAsType(source, R.id.layoutTools2, "field 'layoutTools2'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once, then cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btnRepeat, "field 'btnRepeat' and method 'onAppClick'");
    target.btnRepeat = Utils.castView(view, R.id.btnRepeat, "field 'btnRepeat'", QMUIAlphaImageButton.class);
    btnRepeatClickView = view;
    // The debouncing listener drops a click that arrives while another one is still being handled,
    // so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepeat, "field 'tvRepeat' and method 'onAppClick'");
    target.tvRepeat = Utils.castView(view, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    tvRepeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onAppClick'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", QMUIAlphaImageButton.class);
    btnRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onAppClick'");
    target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    tvRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTop, "field 'btnTop' and method 'onAppClick'");
    target.btnTop = Utils.castView(view, R.id.btnTop, "field 'btnTop'", QMUIAlphaImageButton.class);
    btnTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop, "field 'tvTop' and method 'onAppClick'");
    target.tvTop = Utils.castView(view, R.id.tvTop, "field 'tvTop'", TextView.class);
    tvTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // Edit and pause views have no field in the activity; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onAppClick'");
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPause, "method 'onAppClick'");
    btnPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onAppClick'");
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPause, "method 'onAppClick'");
    tvPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagePostActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.tvPositionName = null;
    target.tvPositionState = null;
    target.tvPositionShixi = null;
    target.tvPositionType = null;
    target.tvPositionDetails = null;
    target.tvPositionTime = null;
    target.tvPositionDesc = null;
    target.layoutTools1 = null;
    target.layoutTools2 = null;
    target.btnRepeat = null;
    target.tvRepeat = null;
    target.btnRefresh = null;
    target.tvRefresh = null;
    target.btnTop = null;
    target.tvTop = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    btnRepeatClickView.setOnClickListener(null);
    btnRepeatClickView = null;
    tvRepeatClickView.setOnClickListener(null);
    tvRepeatClickView = null;
    btnRefreshClickView.setOnClickListener(null);
    btnRefreshClickView = null;
    tvRefreshClickView.setOnClickListener(null);
    tvRefreshClickView = null;
    btnTopClickView.setOnClickListener(null);
    btnTopClickView = null;
    tvTopClickView.setOnClickListener(null);
    tvTopClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    btnPauseClickView.setOnClickListener(null);
    btnPauseClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    tvPauseClickView.setOnClickListener(null);
    tvPauseClickView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
