/*
 * Connects an UnRegisterActivity to its layout: the constructor fills the six checkbox fields and
 * the feedback field with required views and routes next-button clicks to onAppClick. unbind
 * clears those fields and detaches the listener. The superclass binding is set up before and torn
 * down after this class's own bindings.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class UnRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnRegisterActivity target;

  /**
   * The next button has no field in the activity, so its view is kept here only so unbind can
   * remove the listener.
   */
  private View btnNextView;

  @UiThread
  public UnRegisterActivity_ViewBinding(UnRegisterActivity target) {
    // Binds against the decor view, so each id is searched in the full window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnRegisterActivity_ViewBinding(final UnRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, so the layout must
    // contain all seven views.
    target.cbSelect1 = Utils.findRequiredViewAsType(source, R.id.cbSelect1, "field 'cbSelect1'", CheckBox.class);
    target.cbSelect2 = Utils.findRequiredViewAsType(source, R.id.cbSelect2, "field 'cbSelect2'", CheckBox.class);
    target.cbSelect3 = Utils.findRequiredViewAsType(source, R.id.cbSelect3, "field 'cbSelect3'", CheckBox.class);
    target.cbSelect4 = Utils.findRequiredViewAsType(source, R.id.cbSelect4, "field 'cbSelect4'", CheckBox.class);
    target.cbSelect5 = Utils.findRequiredViewAsType(source, R.id.cbSelect5, "field 'cbSelect5'", CheckBox.class);
    target.cbSelect6 = Utils.findRequiredViewAsType(source, R.id.cbSelect6, "field 'cbSelect6'", CheckBox.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onAppClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnRegisterActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSelect1 = null;
    target.cbSelect2 = null;
    target.cbSelect3 = null;
    target.cbSelect4 = null;
    target.cbSelect5 = null;
    target.cbSelect6 = null;
    target.etFeedback = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
