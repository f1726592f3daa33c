/*
 * Connects PersonRegisterActivity to its layout. The constructor finds the four view fields by id
 * and gives tvGetCode, btnRegister and tvFeedback debouncing click listeners that all forward to
 * onViewClicked. The three clickable views are kept in fields so unbind can detach their
 * listeners; unbind also nulls the activity's view fields and may run only once.
 * Utils.findRequiredView throws when an id cannot be found, so the layout must contain every one
 * of these ids.
 */
package com.pellavo.job.ui.person.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class PersonRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonRegisterActivity target;

  private View view7f08040a;

  private View view7f080087;

  private View view7f080404;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public PersonRegisterActivity_ViewBinding(PersonRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonRegisterActivity_ViewBinding(final PersonRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    // tvGetCode is both a field and a click target, so a single lookup feeds both castView and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    view7f08040a = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onViewClicked'");
    view7f080404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonRegisterActivity target = this.target;
    // Clearing target first makes any second unbind fail at this check instead of dereferencing
    // the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.etPwd = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f08040a.setOnClickListener(null);
    view7f08040a = null;
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f080404.setOnClickListener(null);
    view7f080404 = null;

    // Base-class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
