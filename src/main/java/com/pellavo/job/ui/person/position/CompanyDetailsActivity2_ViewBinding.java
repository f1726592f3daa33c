/*
 * Butter Knife binding for CompanyDetailsActivity2. The constructor finds each bound field's view
 * in the given root view. It also wires the address row and the more/less label to onAppClick
 * through debouncing listeners. findRequiredView fails when an id is missing, so every bound view
 * must exist in the layout. unbind clears the fields and listeners; it can run once, and a second
 * call throws because target has been cleared.
 */
package com.pellavo.job.ui.person.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompanyDetailsActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private CompanyDetailsActivity2 target;

  /**
   * Holds the address row so unbind can remove its click listener.
   */
  private View view2131231194;

  /**
   * Holds the more/less label so unbind can remove its click listener.
   */
  private View view2131231799;

  public CompanyDetailsActivity2_ViewBinding(CompanyDetailsActivity2 target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailsActivity2_ViewBinding(final CompanyDetailsActivity2 target, View source) {
    // The base binding runs first for the views it handles itself.
    super(target, source);

    this.target = target;

    View view;
    target.ivCompanyHead = Utils.findRequiredViewAsType(source, R.id.ivCompanyHead, "field 'ivCompanyHead'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvCompanyAllName = Utils.findRequiredViewAsType(source, R.id.tvCompanyAllName, "field 'tvCompanyAllName'", TextView.class);
    target.tagWelfare = Utils.findRequiredViewAsType(source, R.id.tagWelfare, "field 'tagWelfare'", TagFlowLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onAppClick'");
    target.layoutAddress = Utils.castView(view, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
    view2131231194 = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap calls
    // onAppClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppClick(v);
      }
    });
    target.tvCompanyDetailsHint = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetailsHint, "field 'tvCompanyDetailsHint'", TextView.class);
    target.tvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetails, "field 'tvCompanyDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProductMore, "field 'tvProductMore' and method 'onAppClick'");
    target.tvProductMore = Utils.castView(view, R.id.tvProductMore, "field 'tvProductMore'", TextView.class);
    view2131231799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvNowPositionHint = Utils.findRequiredViewAsType(source, R.id.tvNowPositionHint, "field 'tvNowPositionHint'", TextView.class);
    target.tvNowPositionCount = Utils.findRequiredViewAsType(source, R.id.tvNowPositionCount, "field 'tvNowPositionCount'", TextView.class);
    target.rvRecPosition = Utils.findRequiredViewAsType(source, R.id.rvRecPosition, "field 'rvRecPosition'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyDetailsActivity2 target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompanyHead = null;
    target.tvCompanyName = null;
    target.tvDetails = null;
    target.tvCompanyAllName = null;
    target.tagWelfare = null;
    target.rvPhoto = null;
    target.tvAddress = null;
    target.tvAddressDetails = null;
    target.layoutAddress = null;
    target.tvCompanyDetailsHint = null;
    target.tvCompanyDetails = null;
    target.tvProductMore = null;
    target.viewLine = null;
    target.tvNowPositionHint = null;
    target.tvNowPositionCount = null;
    target.rvRecPosition = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listeners.
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231799.setOnClickListener(null);
    view2131231799 = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
