/*
 * Binds the WeChat screen's avatar image and nickname label into the activity's fields and routes
 * clicks on the unbind button to the activity's no-argument onAppClick. unbind nulls the fields,
 * detaches the button's listener and then calls the base unbind, and calling it twice throws.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class BindWxActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWxActivity target;

  private View btnUnbindView;

  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWxActivity_ViewBinding(BindWxActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tvWxName, "field 'tvWxName'", TextView.class);
    // The button is held only here, not on the activity, because unbind needs it to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnUnbind, "method 'onAppClick'");
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvWxName = null;

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;

    super.unbind();
  }
}
