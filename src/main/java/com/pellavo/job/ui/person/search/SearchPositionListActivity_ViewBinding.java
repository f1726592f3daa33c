/*
 * Connects the activity's annotated view fields to views looked up by id in a source view, and
 * routes clicks on the search button and the three filter labels to onAppClick. Each required
 * lookup fails with an exception naming the field when the id is absent or the view has the wrong
 * type. unbind reverses the constructor: it clears the fields, detaches the four click listeners
 * and then lets the base binder clear its own bindings; calling it a second time throws.
 */
package com.pellavo.job.ui.person.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchPositionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind, which uses null to detect a second call.
   */
  private SearchPositionListActivity target;

  /**
   * The four clickable views are kept so unbind can remove the listeners set on them.
   */
  private View btnSearchView;
  private View tvFilterAddressView;
  private View tvFilterTypeView;
  private View tvFilterMoreView;

  public SearchPositionListActivity_ViewBinding(SearchPositionListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPositionListActivity_ViewBinding(final SearchPositionListActivity target,
      View source) {
    // Lets the base binder bind from the same source view before this class binds its own fields.
    super(target, source);

    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // A debouncing listener drops further taps until the first has been processed, so a quick
    // double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFilterAddress, "field 'tvFilterAddress' and method 'onAppClick'");
    target.tvFilterAddress = Utils.castView(view, R.id.tvFilterAddress, "field 'tvFilterAddress'", TextView.class);
    tvFilterAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterType, "field 'tvFilterType' and method 'onAppClick'");
    target.tvFilterType = Utils.castView(view, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
    tvFilterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterMore, "field 'tvFilterMore' and method 'onAppClick'");
    target.tvFilterMore = Utils.castView(view, R.id.tvFilterMore, "field 'tvFilterMore'", TextView.class);
    tvFilterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.layoutFront = Utils.findRequiredViewAsType(source, R.id.layoutFront, "field 'layoutFront'", NestedScrollView.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", LinearLayout.class);
    target.tagHot = Utils.findRequiredViewAsType(source, R.id.tagHot, "field 'tagHot'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchPositionListActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvFilterAddress = null;
    target.tvFilterType = null;
    target.tvFilterMore = null;
    target.layoutFront = null;
    target.layoutData = null;
    target.tagHot = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvFilterAddressView.setOnClickListener(null);
    tvFilterAddressView = null;
    tvFilterTypeView.setOnClickListener(null);
    tvFilterTypeView = null;
    tvFilterMoreView.setOnClickListener(null);
    tvFilterMoreView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
