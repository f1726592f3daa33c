/*
 * Connects PersonCompanyLibFragment's view fields to views in its inflated layout and sends clicks
 * on the back, search and filter icons to onAppClick. The constructor looks up each required view
 * by id, casts it to the field's type, and keeps the clickable views so unbind can remove their
 * listeners later. unbind reverses all of this and can run only once, because a second call finds
 * target already null and throws.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;

public class PersonCompanyLibFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonCompanyLibFragment target;

  /**
   * The three clickable views are kept so unbind can remove their click listeners.
   */
  private View view7f0801b9;

  private View view7f0801c5;

  private View view7f0801ca;

  public PersonCompanyLibFragment_ViewBinding(final PersonCompanyLibFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into its field, stored, and given a
    // listener.
    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment2.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    // The description string names the field and the method bound to this id, and it is used in
    // the failure message when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onAppClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    view7f0801b9 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // limits duplicate launches from fast repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppClick(clicked);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onAppClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view7f0801c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onAppClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0801ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAppClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCompanyLibFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment keeps no references to views after its view is torn
    // down.
    target.layoutTop = null;
    target.tabSegment = null;
    target.pager = null;
    target.ivFilter = null;
    target.tvFilter = null;
    target.ivSearch = null;
    target.ivBack = null;

    // Removing the listeners means the views stop referencing this binding and, through it, the
    // fragment.
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801c5.setOnClickListener(null);
    view7f0801c5 = null;
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
  }
}
