/*
 * Binds CompanyShareActivity's seven views into its fields. Clicks on the save button and the
 * close icon both go to the activity's single OnAppClick handler, which receives the clicked view
 * so it can branch on its id. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind also nulls the activity's fields and then clears the base binding.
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

public class CompanyShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyShareActivity target;

  private View btnSaveView;

  private View ivCloseView;

  @UiThread
  public CompanyShareActivity_ViewBinding(CompanyShareActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyShareActivity_ViewBinding(final CompanyShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout lacking
    // any of these views fails at bind time.
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layoutImg, "field 'layoutImg'", RelativeLayout.class);
    target.ivCompanyHead = Utils.findRequiredViewAsType(source, R.id.ivCompanyHead, "field 'ivCompanyHead'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
    target.tvComHotPos = Utils.findRequiredViewAsType(source, R.id.tvComHotPos, "field 'tvComHotPos'", TextView.class);
    target.tvComHotPosCount = Utils.findRequiredViewAsType(source, R.id.tvComHotPosCount, "field 'tvComHotPosCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'OnAppClick'");
    btnSaveView = view;
    // A tap that closely follows another is dropped, so a quick double tap starts at most one save
    // flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'OnAppClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyShareActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImg = null;
    target.ivCompanyHead = null;
    target.ivCode = null;
    target.tvCompanyName = null;
    target.tvCompanyDetails = null;
    target.tvComHotPos = null;
    target.tvComHotPosCount = null;

    // Both listeners are detached so neither view keeps a reference to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    super.unbind();
  }
}
