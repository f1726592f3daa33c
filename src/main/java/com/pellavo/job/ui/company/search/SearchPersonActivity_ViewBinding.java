/*
 * Connects SearchPersonActivity to its views. The constructor finds each annotated view by id,
 * stores it in the activity's field, and routes clicks on the search button, back button and clear
 * icon to onAppClick. The three clicked views are kept in fields so unbind can detach their
 * listeners and drop the references.
 */
package com.pellavo.job.ui.company.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchPersonActivity target;

  private View view7f08008b;

  private View view7f080199;

  private View view7f0801b0;

  public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPersonActivity_ViewBinding(final SearchPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    View view;
    // btnSearch is both a bound field and a click source, so it is looked up once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    view7f08008b = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches
    // onAppClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
    // imv_back and ivClear have no matching fields; only their click route is set up.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onAppClick'");
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onAppClick'");
    view7f0801b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPersonActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.rlHistory = null;
    target.tagHistory = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f0801b0.setOnClickListener(null);
    view7f0801b0 = null;

    super.unbind();
  }
}
