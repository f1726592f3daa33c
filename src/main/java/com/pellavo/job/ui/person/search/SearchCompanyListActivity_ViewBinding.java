/*
 * Binds SearchCompanyListActivity's views to its fields and sends taps on the search button to its
 * no-argument onAppClick. The constructor resolves every id from a source view and throws on the
 * first one that is missing or of the wrong type. Only the search button gets a listener here; the
 * back icon is bound as a plain field, and the activity sets its click handling itself. unbind may
 * run only once: it nulls the fields, detaches the search button's listener and then clears the
 * base binding.
 */
package com.pellavo.job.ui.person.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class SearchCompanyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchCompanyListActivity target;

  private View viewBtnSearch;

  @UiThread
  public SearchCompanyListActivity_ViewBinding(SearchCompanyListActivity target) {
    // Without an explicit source, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyListActivity_ViewBinding(final SearchCompanyListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    // One lookup gives both the field and the click target, and castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's handler takes no argument.
        target.onAppClick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutFront = Utils.findRequiredViewAsType(source, R.id.layoutFront, "field 'layoutFront'", NestedScrollView.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", RelativeLayout.class);
    // Bound as a field only, with no listener, because the activity handles the back tap itself.
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchCompanyListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.layoutFront = null;
    target.layoutData = null;
    target.imvBack = null;

    // Only the search button had a listener, so it is the only one to detach before the base
    // binding is cleared.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    super.unbind();
  }
}
