/*
 * Binds CompanyDescActivity's views through the base binding. The constructor takes the activity,
 * or a given root view, and finds the required description EditText. It wires the save button to
 * onAppClick through a debouncing listener, and unbind later releases both references.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CompanyDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyDescActivity target;

  private View btnSaveView;

  public CompanyDescActivity_ViewBinding(CompanyDescActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CompanyDescActivity_ViewBinding(final CompanyDescActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDescActivity target = this.target;
    // The first unbind nulls target, so a second call fails at this check instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;

    // The anonymous listener holds the activity, so it is removed here to keep the button from
    // keeping the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
