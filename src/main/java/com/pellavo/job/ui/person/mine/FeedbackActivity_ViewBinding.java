/*
 * Binds FeedbackActivity's feedback text box and image list from a root view, and sends debounced
 * taps on the confirm button to onAppClick. unbind clears those references and the listener before
 * the base class clears its own.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View btnSureView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The one-argument form searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'rvImg'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onAppClick'");
    btnSureView = view;
    // The debouncing listener drops taps that come in right after one already handled, so a quick
    // double tap gives a single onAppClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Fails fast on a second unbind, because the references have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.rvImg = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
