/*
 * Connects ContactActivity to its layout. It fills the five text fields and the checkbox by id and
 * routes clicks on cbHide and btnSave to onAppClick. unbind clears the fields and listeners again.
 * The one-argument constructor searches the whole window through the decor view.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactActivity target;

  private View view7f0800a5;

  private View view7f08008a;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etLinkMan = Utils.findRequiredViewAsType(source, R.id.etLinkMan, "field 'etLinkMan'", EditText.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.etDepartment, "field 'etDepartment'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    // cbHide is both a bound field and a click source, so the view is looked up once and used for
    // both.
    view7f0800a5 = Utils.findRequiredView(source, R.id.cbHide, "field 'cbHide' and method 'onAppClick'");
    // castView throws if the view with this id is not a CheckBox.
    target.cbHide = Utils.castView(view7f0800a5, R.id.cbHide, "field 'cbHide'", CheckBox.class);
    view7f0800a5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // btnSave is bound only for its click, so no field receives it.
    view7f08008a = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    view7f08008a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLinkMan = null;
    target.etDepartment = null;
    target.tvMobile = null;
    target.etPhone = null;
    target.etEmail = null;
    target.cbHide = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;

    super.unbind();
  }
}
