/*
 * Binds the company details screen's views into fields of CompanyDetailsActivity and clears them
 * again. The constructor lets the base binding do its own lookups first, then finds each of the
 * twelve views by id in the given root and assigns it to the activity. unbind reverses this and
 * then has the base binding clear its part. One binding object serves one bind followed by one
 * unbind, in that order.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.pellavo.job.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class CompanyDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; a null value here marks the binding as already
   * cleared.
   */
  private CompanyDetailsActivity target;

  @UiThread
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailsActivity_ViewBinding(CompanyDetailsActivity target, View source) {
    // The base binding runs first, so base fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivCompanyHead = Utils.findRequiredViewAsType(source, R.id.ivCompanyHead, "field 'ivCompanyHead'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvCompanyAllName = Utils.findRequiredViewAsType(source, R.id.tvCompanyAllName, "field 'tvCompanyAllName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
    target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", RecyclerView.class);
    target.ivDetailsType = Utils.findRequiredViewAsType(source, R.id.ivDetailsType, "field 'ivDetailsType'", ImageView.class);
    target.ivDetailsCert = Utils.findRequiredViewAsType(source, R.id.ivDetailsCert, "field 'ivDetailsCert'", ImageView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment2.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CompanyDetailsActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.ivCompanyHead = null;
    target.tvCompanyName = null;
    target.tvDetails = null;
    target.tvCompanyAllName = null;
    target.tvAddress = null;
    target.tvAddressDetails = null;
    target.tagWelfare = null;
    target.ivDetailsType = null;
    target.ivDetailsCert = null;
    target.tabSegment = null;
    target.pager = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
