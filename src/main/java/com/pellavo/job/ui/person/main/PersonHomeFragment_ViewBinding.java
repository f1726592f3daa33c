/*
 * Connects PersonHomeFragment's fields and click handlers to the inflated layout and disconnects
 * them again. The constructor finds each required view by id, stores it in the fragment's fields,
 * and routes clicks on the area label, the add-tab button, both sort buttons and the five tool
 * views to onAppClick. The click views are also kept in this object so that unbind can remove
 * their listeners. unbind works once: it clears the fragment fields and listeners, and a second
 * call throws.
 */
package com.pellavo.job.ui.person.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.youth.banner.Banner;

public class PersonHomeFragment_ViewBinding implements Unbinder {
  private PersonHomeFragment target;

  private View tvAreaView;

  private View btnTabAddView;

  private View rbSort0View;

  private View rbSort1View;

  private View tvTools1View;

  private View tvTools2View;

  private View tvTools3View;

  private View tvTools4View;

  private View tvTools5View;

  public PersonHomeFragment_ViewBinding(final PersonHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", QMUITopBarLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment2.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // tvArea is both a field and a click target, so it is found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onAppClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // double tap does not run onAppClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // Views used only for clicks are not stored in the fragment; this object keeps them so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btnTabAdd, "method 'onAppClick'");
    btnTabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSort0, "method 'onAppClick'");
    rbSort0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbSort1, "method 'onAppClick'");
    rbSort1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTools1, "method 'onAppClick'");
    tvTools1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTools2, "method 'onAppClick'");
    tvTools2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTools3, "method 'onAppClick'");
    tvTools3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTools4, "method 'onAppClick'");
    tvTools4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTools5, "method 'onAppClick'");
    tvTools5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonHomeFragment target = this.target;
    // A null target means unbind already ran, so calling it again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.tabSegment = null;
    target.pager = null;
    target.banner = null;
    target.tvArea = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnTabAddView.setOnClickListener(null);
    btnTabAddView = null;
    rbSort0View.setOnClickListener(null);
    rbSort0View = null;
    rbSort1View.setOnClickListener(null);
    rbSort1View = null;
    tvTools1View.setOnClickListener(null);
    tvTools1View = null;
    tvTools2View.setOnClickListener(null);
    tvTools2View = null;
    tvTools3View.setOnClickListener(null);
    tvTools3View = null;
    tvTools4View.setOnClickListener(null);
    tvTools4View = null;
    tvTools5View.setOnClickListener(null);
    tvTools5View = null;
  }
}
