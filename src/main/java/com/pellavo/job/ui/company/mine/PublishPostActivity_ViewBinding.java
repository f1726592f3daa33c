/*
 * Binds PublishPostActivity's input and option views from the source view, on top of what the
 * BaseActivity_ViewBinding superclass binds. Two EditText fields are bound plainly. Eleven
 * TextView fields are each cast from the found view, kept in a private View field, and given a
 * debounced listener that calls onAppClick with the tapped view; btnSave gets the same listener
 * but no field. unbind nulls the activity's fields, detaches every listener, then calls the
 * superclass unbind.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class PublishPostActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PublishPostActivity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind can later remove its listener.
   */
  private View tvPropertyView;

  private View tvShixiView;

  private View tvPositionTypeView;

  private View tvAreaView;

  private View tvPayView;

  private View tvDegreeView;

  private View tvWorkAgeView;

  private View tvSexView;

  private View tvAgeView;

  private View tvDurationView;

  private View tvDescView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the root for every lookup below.
   */
  public PublishPostActivity_ViewBinding(PublishPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishPostActivity_ViewBinding(final PublishPostActivity target, View source) {
    // The superclass binds first, before the fields below are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.etPositionName = Utils.findRequiredViewAsType(source, R.id.etPositionName, "field 'etPositionName'", EditText.class);
    // tvSize is looked up as an EditText, so the view with that id must be one, or the lookup
    // fails.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", EditText.class);
    // The view is found once and then cast, so the same View both fills the field and keeps the
    // reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.tvProperty, "field 'tvProperty' and method 'onAppClick'");
    target.tvProperty = Utils.castView(view, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    tvPropertyView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap calls onAppClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the single onAppClick can tell the fields apart by id.
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShixi, "field 'tvShixi' and method 'onAppClick'");
    target.tvShixi = Utils.castView(view, R.id.tvShixi, "field 'tvShixi'", TextView.class);
    tvShixiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPositionType, "field 'tvPositionType' and method 'onAppClick'");
    target.tvPositionType = Utils.castView(view, R.id.tvPositionType, "field 'tvPositionType'", TextView.class);
    tvPositionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onAppClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onAppClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDegree, "field 'tvDegree' and method 'onAppClick'");
    target.tvDegree = Utils.castView(view, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    tvDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorkAge, "field 'tvWorkAge' and method 'onAppClick'");
    target.tvWorkAge = Utils.castView(view, R.id.tvWorkAge, "field 'tvWorkAge'", TextView.class);
    tvWorkAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onAppClick'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'onAppClick'");
    target.tvAge = Utils.castView(view, R.id.tvAge, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration' and method 'onAppClick'");
    target.tvDuration = Utils.castView(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    tvDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'onAppClick'");
    target.tvDesc = Utils.castView(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // btnSave has no field on the activity; only its click is bound.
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
    PublishPostActivity target = this.target;
    // Unbinding a second time throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPositionName = null;
    target.tvSize = null;
    target.tvProperty = null;
    target.tvShixi = null;
    target.tvPositionType = null;
    target.tvArea = null;
    target.tvPay = null;
    target.tvDegree = null;
    target.tvWorkAge = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvDuration = null;
    target.tvDesc = null;

    // Every listener bound in the constructor is removed here, so none of these views can call
    // onAppClick on the activity afterwards.
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvShixiView.setOnClickListener(null);
    tvShixiView = null;
    tvPositionTypeView.setOnClickListener(null);
    tvPositionTypeView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvDegreeView.setOnClickListener(null);
    tvDegreeView = null;
    tvWorkAgeView.setOnClickListener(null);
    tvWorkAgeView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvDurationView.setOnClickListener(null);
    tvDurationView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The superclass unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
