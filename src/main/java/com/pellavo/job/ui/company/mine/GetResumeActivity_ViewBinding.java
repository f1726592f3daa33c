/*
 * Connects GetResumeActivity to its layout. It looks up each required view by id, casts it into
 * the activity's fields, and gives the three top tabs a debouncing listener that forwards to
 * onClick. The base binding runs first in the constructor and last in unbind, so the base fields
 * are bound before this class's fields and released after them. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.pellavo.job.widget.DropDownMenuView;

public class GetResumeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GetResumeActivity target;

  private View tvTop1ClickView;

  private View tvTop2ClickView;

  private View tvTop3ClickView;

  /**
   * Uses the window's decor view as the search root, so every id must be inside the activity's
   * content.
   */
  public GetResumeActivity_ViewBinding(GetResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetResumeActivity_ViewBinding(final GetResumeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView fails with the given description if the id is missing. The view is also
    // kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvTop1, "field 'tvTop1' and method 'onClick'");
    target.tvTop1 = Utils.castView(view, R.id.tvTop1, "field 'tvTop1'", TextView.class);
    tvTop1ClickView = view;
    // DebouncingOnClickListener ignores repeated clicks until it re-enables, so a burst of taps
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop2, "field 'tvTop2' and method 'onClick'");
    target.tvTop2 = Utils.castView(view, R.id.tvTop2, "field 'tvTop2'", TextView.class);
    tvTop2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop3, "field 'tvTop3' and method 'onClick'");
    target.tvTop3 = Utils.castView(view, R.id.tvTop3, "field 'tvTop3'", TextView.class);
    tvTop3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenuView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GetResumeActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTop1 = null;
    target.tvTop2 = null;
    target.tvTop3 = null;
    target.dropDownMenu = null;
    target.rvMenu = null;

    // Removing the listeners stops the views from holding the activity through them.
    tvTop1ClickView.setOnClickListener(null);
    tvTop1ClickView = null;
    tvTop2ClickView.setOnClickListener(null);
    tvTop2ClickView = null;
    tvTop3ClickView.setOnClickListener(null);
    tvTop3ClickView = null;

    super.unbind();
  }
}
