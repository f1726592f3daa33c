/*
 * Binds SearchCompanyActivity's views to its fields and sends taps on the search button, the back
 * icon and the clear icon to its onAppClick, which tells them apart by view id. The constructor
 * resolves every id from a source view and throws on the first one that is missing or of the wrong
 * type. The three clickable views are kept so that unbind, which may run only once, can remove
 * their listeners after nulling the activity's fields and before clearing the base binding.
 */
package com.pellavo.job.ui.person.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchCompanyActivity target;

  private View viewBtnSearch;

  private View viewImvBack;

  private View viewIvClear;

  @UiThread
  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // The decor view is the default source, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    // btnSearch is both a field and a click target, so one lookup serves both, and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    // Repeated quick taps are dropped by DebouncingOnClickListener, so a double tap does not start
    // two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The back and clear icons have no activity fields; only their views are kept, for detaching
    // the listeners later.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onAppClick'");
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onAppClick'");
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCompanyActivity target = this.target;
    // Calling unbind again throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.tagHistory = null;
    target.rlSearch = null;

    // Each listener is detached before its reference is dropped, so none of the views still points
    // at the activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;

    super.unbind();
  }
}
