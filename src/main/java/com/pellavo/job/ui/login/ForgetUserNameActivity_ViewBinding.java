/*
 * Binds ForgetUserNameActivity's etTel field and routes taps on btnCommit and tvLoginCode to its
 * onAppClick. Each lookup throws an exception naming the binding when a required ID is absent from
 * the layout. The two listener views are held so unbind can detach them, clear the field and then
 * release the base binding; a second unbind throws.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ForgetUserNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetUserNameActivity target;

  private View btnCommitView;
  private View tvLoginCodeView;

  public ForgetUserNameActivity_ViewBinding(ForgetUserNameActivity target) {
    // The decor view is searched, so this form needs the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetUserNameActivity_ViewBinding(final ForgetUserNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTel = Utils.findRequiredViewAsType(source, R.id.etTel, "field 'etTel'", EditText.class);
    // btnCommit is bound only as a click target because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onAppClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginCode, "method 'onAppClick'");
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetUserNameActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;

    // Detaching listeners stops the views from holding the activity through the anonymous classes.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;

    super.unbind();
  }
}
