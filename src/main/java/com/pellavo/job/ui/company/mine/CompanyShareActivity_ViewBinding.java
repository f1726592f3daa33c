/*
 * Connects CompanyShareActivity to its layout. It fills the seven view fields by id and routes
 * clicks on btnSave and ivClose to OnAppClick. unbind reverses all of it. The one-argument
 * constructor searches the window's decor view, so any view in the activity can be found.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CompanyShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyShareActivity target;

  /**
   * Kept so unbind can remove the btnSave listener.
   */
  private View view7f08008a;

  private View view7f0801b1;

  public CompanyShareActivity_ViewBinding(CompanyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyShareActivity_ViewBinding(final CompanyShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout and fields must stay in step.
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layoutImg, "field 'layoutImg'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view7f08008a = Utils.findRequiredView(source, R.id.btnSave, "method 'OnAppClick'");
    // The debouncing listener ignores a further click that arrives before the current one has been
    // handled, so a double tap does not save twice.
    view7f08008a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppClick(p0);
      }
    });
    view7f0801b1 = Utils.findRequiredView(source, R.id.ivClose, "method 'OnAppClick'");
    view7f0801b1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyShareActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImg = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvDetails = null;
    target.ivCode = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;

    super.unbind();
  }
}
