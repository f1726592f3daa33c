package com.pellavo.job.ui.company;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

/**
 * Wires SwitchPersonActivity's close and switch views to its onViewClicked handler and undoes that
 * wiring on unbind. Each click goes through DebouncingOnClickListener, so quick repeat taps are
 * dropped before they reach the activity.
 */
public class SwitchPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SwitchPersonActivity target;

  private View ivCloseView;

  private View btnSwitchView;

  public SwitchPersonActivity_ViewBinding(SwitchPersonActivity target) {
    // The one-argument form searches the window's decor view, so both ids must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchPersonActivity_ViewBinding(final SwitchPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwitch, "method 'onViewClicked'");
    btnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of clearing the listeners twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;

    super.unbind();
  }
}
