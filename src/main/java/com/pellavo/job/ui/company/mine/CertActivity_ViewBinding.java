/*
 * Binds the verification screen's licence image, delete label, status text and the two step
 * markers with their tips into the activity's fields. Clicks on the delete label and the add area
 * go to onAppClick through debounced listeners. The add area is only a click source, so it is kept
 * here but not on the activity. unbind nulls all seven activity fields, detaches both listeners
 * and then calls the base unbind.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CertActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertActivity target;

  private View tvDeleteView;

  private View ivAddView;

  public CertActivity_ViewBinding(CertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertActivity_ViewBinding(CertActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivCert = Utils.findRequiredViewAsType(source, R.id.ivCert, "field 'ivCert'", ImageView.class);
    // This one lookup serves both the tvDelete field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onAppClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.tvCertState = Utils.findRequiredViewAsType(source, R.id.tvCertState, "field 'tvCertState'", TextView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep1Tip = Utils.findRequiredViewAsType(source, R.id.tvStep1Tip, "field 'tvStep1Tip'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.tvStep2Tip = Utils.findRequiredViewAsType(source, R.id.tvStep2Tip, "field 'tvStep2Tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onAppClick'");
    ivAddView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a fast double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCert = null;
    target.tvDelete = null;
    target.tvCertState = null;
    target.tvStep1 = null;
    target.tvStep1Tip = null;
    target.tvStep2 = null;
    target.tvStep2Tip = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    super.unbind();
  }
}
