/*
 * Binds the position share screen's views to fields of PositionShareActivity and sends taps on the
 * save button and the close icon to its OnAppClick. The constructor looks up each id in a source
 * view, fails as soon as a required view is absent or of the wrong type, and keeps both clickable
 * views so that unbind can detach their listeners later. unbind may run only once: it nulls the
 * activity's fields, removes the two listeners, then lets the base binding clear its own views.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class PositionShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PositionShareActivity target;

  private View viewBtnSave;

  private View viewIvClose;

  @UiThread
  public PositionShareActivity_ViewBinding(PositionShareActivity target) {
    // With no source given, ids are searched in the window's decor view, so any view in the whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionShareActivity_ViewBinding(final PositionShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null, so a layout missing one of these
    // ids fails here at bind time rather than later in the activity.
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layoutImg, "field 'layoutImg'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvHrName = Utils.findRequiredViewAsType(source, R.id.tvHrName, "field 'tvHrName'", TextView.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tvPositionName, "field 'tvPositionName'", TextView.class);
    target.tvPositionSalary = Utils.findRequiredViewAsType(source, R.id.tvPositionSalary, "field 'tvPositionSalary'", TextView.class);
    target.tvPositionDetails = Utils.findRequiredViewAsType(source, R.id.tvPositionDetails, "field 'tvPositionDetails'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    // Only the view is kept for this button, not an activity field, because its one job is to
    // forward taps to OnAppClick.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'OnAppClick'");
    viewBtnSave = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not run
    // OnAppClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'OnAppClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PositionShareActivity target = this.target;
    // A second call finds target already null and throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImg = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvHrName = null;
    target.tvPositionName = null;
    target.tvPositionSalary = null;
    target.tvPositionDetails = null;
    target.ivCode = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // link back to the activity.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
