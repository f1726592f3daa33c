/*
 * Connects SearchPositionActivity to its layout. The constructor looks up seven views into the
 * activity's fields and attaches debounced click listeners to four views, all routed to
 * onAppClick, which tells them apart by view id. References to the clickable views are kept so
 * unbind can detach their listeners. unbind also nulls the activity's fields and may run only
 * once.
 */
package com.pellavo.job.ui.person.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchPositionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchPositionActivity target;

  private View btnSearchView;

  private View imvBackView;

  private View ivClearView;

  private View tvMoreCompanyView;

  public SearchPositionActivity_ViewBinding(SearchPositionActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchPositionActivity_ViewBinding(final SearchPositionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    // btnSearch is both a field and a click target, so one lookup serves both. A missing required
    // view makes the lookup fail instead of leaving a null field.
    View view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onAppClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvNewCompany = Utils.findRequiredViewAsType(source, R.id.rv_new_company, "field 'rvNewCompany'", RecyclerView.class);
    target.tagHot = Utils.findRequiredViewAsType(source, R.id.tagHot, "field 'tagHot'", TagFlowLayout.class);
    target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory, "field 'tagHistory'", TagFlowLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    // Back, clear and more-company are only click targets. They get no activity field, just a
    // reference stored here for unbind.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onAppClick'");
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onAppClick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_company, "method 'onAppClick'");
    tvMoreCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPositionActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.rvNewCompany = null;
    target.tagHot = null;
    target.tagHistory = null;
    target.rlHistory = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvMoreCompanyView.setOnClickListener(null);
    tvMoreCompanyView = null;

    super.unbind();
  }
}
