/*
 * Connects SearchPositionFragment's view fields to views found by id under a given root, and
 * routes clicks on the three filter buttons, search and cancel to onAppClick. The constructor does
 * every lookup at once and fails on a missing or wrongly typed view. It keeps each clickable view
 * so that unbind can detach its listener. unbind clears the fragment's fields and those listeners
 * and may run only once.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;

public class SearchPositionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private SearchPositionFragment target;

  /**
   * Kept only so unbind can remove click listeners after it has nulled the fragment's fields.
   */
  private View tvFilterAddressView;
  private View tvFilterTypeView;
  private View tvFilterMoreView;
  private View btnCancelView;
  private View btnSearchView;

  public SearchPositionFragment_ViewBinding(final SearchPositionFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, and the error
    // message names the field.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFilterAddress, "field 'tvFilterAddress' and method 'onAppClick'");
    target.tvFilterAddress = Utils.castView(view, R.id.tvFilterAddress, "field 'tvFilterAddress'", TextView.class);
    tvFilterAddressView = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself on the main
    // thread. It passes the clicked view so that onAppClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterType, "field 'tvFilterType' and method 'onAppClick'");
    target.tvFilterType = Utils.castView(view, R.id.tvFilterType, "field 'tvFilterType'", TextView.class);
    tvFilterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilterMore, "field 'tvFilterMore' and method 'onAppClick'");
    target.tvFilterMore = Utils.castView(view, R.id.tvFilterMore, "field 'tvFilterMore'", TextView.class);
    tvFilterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onAppClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppClick(clickedView);
      }
    });
    // imvBack gets no listener here; the fragment's bindEvent sets its click handler.
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imvBack, "field 'imvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchPositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that a later call fails the check above instead of
    // repeating it.
    this.target = null;

    target.layoutTop = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvFilterAddress = null;
    target.tvFilterType = null;
    target.tvFilterMore = null;
    target.btnCancel = null;
    target.btnSearch = null;
    target.imvBack = null;

    // Listeners are removed through the saved views because the fragment's fields were already
    // nulled above.
    tvFilterAddressView.setOnClickListener(null);
    tvFilterAddressView = null;
    tvFilterTypeView.setOnClickListener(null);
    tvFilterTypeView = null;
    tvFilterMoreView.setOnClickListener(null);
    tvFilterMoreView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
