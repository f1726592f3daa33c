package com.pellavo.job.ui.company.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Connects FilterMoreActivity to its layout. It looks up and assigns both TagFlowLayout fields,
 * and gives the clear and save buttons debounced click listeners that call onAppClick. unbind
 * nulls the two fields, detaches both listeners and then lets the base binding release its own
 * views.
 */
public class FilterMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterMoreActivity target;

  private View btnClearView;

  private View btnSaveView;

  public FilterMoreActivity_ViewBinding(FilterMoreActivity target) {
    // Uses the decor view, so all four ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FilterMoreActivity_ViewBinding(final FilterMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of another type.
    target.tagWorkAge = Utils.findRequiredViewAsType(source, R.id.tagWorkAge, "field 'tagWorkAge'", TagFlowLayout.class);
    target.tagDegree = Utils.findRequiredViewAsType(source, R.id.tagDegree, "field 'tagDegree'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "method 'onAppClick'");
    btnClearView = view;
    // Both buttons share onAppClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterMoreActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagWorkAge = null;
    target.tagDegree = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
