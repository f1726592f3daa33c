/*
 * Connects AddWorkActivity's annotated fields and its onViewClicked handler to views in the
 * layout. The constructor looks each view up by id, assigns it to the activity field, and attaches
 * debouncing click listeners to the four clickable views, keeping those views in fields. unbind
 * undoes this: it clears the activity's fields and the listeners so nothing here still references
 * the activity, then lets the base binding finish.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private AddWorkActivity target;

  /**
   * Clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View view7f0904cb;

  private View view7f090473;

  private View view7f09036b;

  private View view7f090141;

  public AddWorkActivity_ViewBinding(AddWorkActivity target) {
    // Without an explicit root, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddWorkActivity_ViewBinding(AddWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is missing or the view has
    // the wrong type, rather than leaving a null field.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view7f0904cb = view;
    // DebouncingOnClickListener ignores further clicks arriving in quick succession, so a fast
    // double tap on a view runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.etDepartment, "field 'etDepartment'", EditText.class);
    target.etPosKey = Utils.findRequiredViewAsType(source, R.id.etPosKey, "field 'etPosKey'", EditText.class);
    target.etPay = Utils.findRequiredViewAsType(source, R.id.etPay, "field 'etPay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSave has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWorkActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etDepartment = null;
    target.etPosKey = null;
    target.etPay = null;
    target.tvDesc = null;

    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
