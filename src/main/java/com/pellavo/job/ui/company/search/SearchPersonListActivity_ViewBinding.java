/*
 * Connects SearchPersonListActivity to its views. The constructor fills the five annotated fields
 * from the view tree and sends clicks on the search and back buttons to onAppClick. The two
 * clicked views are held so unbind can clear their listeners, and unbind then nulls every field
 * the constructor set.
 */
package com.pellavo.job.ui.company.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class SearchPersonListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchPersonListActivity target;

  private View view7f08008b;

  private View view7f080199;

  public SearchPersonListActivity_ViewBinding(SearchPersonListActivity target) {
    // All lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPersonListActivity_ViewBinding(final SearchPersonListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if an id is missing, so the shared layout must also contain
    // layoutFront and layoutData.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    view7f08008b = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps reach onAppClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.layoutFront = Utils.findRequiredViewAsType(source, R.id.layoutFront, "field 'layoutFront'", NestedScrollView.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onAppClick'");
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPersonListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.layoutFront = null;
    target.layoutData = null;

    // The listeners are detached first, so these views no longer call back into the activity once
    // it is unbound.
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;

    super.unbind();
  }
}
