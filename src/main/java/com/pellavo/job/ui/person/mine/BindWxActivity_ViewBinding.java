/*
 * Binds BindWxActivity's avatar and nickname views, routes taps on btnUnbind to onAppClick, and
 * releases them all again in unbind.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class BindWxActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWxActivity target;

  /**
   * Held only so unbind can detach the unlink button's listener.
   */
  private View view7f090145;

  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWxActivity_ViewBinding(BindWxActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view is of another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tvWxName, "field 'tvWxName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUnbind, "method 'onAppClick'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not forwarded because onAppClick takes no arguments.
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindWxActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvWxName = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;

    super.unbind();
  }
}
