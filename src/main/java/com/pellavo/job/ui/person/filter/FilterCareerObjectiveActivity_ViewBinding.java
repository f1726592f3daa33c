/*
 * Connects FilterCareerObjectiveActivity to its layout by finding the four objective rows and the
 * save button under the given root. It stores the rows in the activity's fields and routes clicks
 * on all five views to onViewClicked. It keeps each clicked view so unbind can detach the
 * listeners and clear the fields, after which the binding cannot be used again.
 */
package com.pellavo.job.ui.person.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class FilterCareerObjectiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FilterCareerObjectiveActivity target;

  private View viewTvCareerObjective1;

  private View viewTvCareerObjective2;

  private View viewTvCareerObjective3;

  private View viewTvCareerObjective4;

  private View viewBtnSave;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public FilterCareerObjectiveActivity_ViewBinding(FilterCareerObjectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterCareerObjectiveActivity_ViewBinding(final FilterCareerObjectiveActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tvCareerObjective1, "field 'tvCareerObjective1' and method 'onViewClicked'");
    target.tvCareerObjective1 = Utils.castView(view, R.id.tvCareerObjective1, "field 'tvCareerObjective1'", TextView.class);
    viewTvCareerObjective1 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // keeps a quick double tap from launching the position screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCareerObjective2, "field 'tvCareerObjective2' and method 'onViewClicked'");
    target.tvCareerObjective2 = Utils.castView(view, R.id.tvCareerObjective2, "field 'tvCareerObjective2'", TextView.class);
    viewTvCareerObjective2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCareerObjective3, "field 'tvCareerObjective3' and method 'onViewClicked'");
    target.tvCareerObjective3 = Utils.castView(view, R.id.tvCareerObjective3, "field 'tvCareerObjective3'", TextView.class);
    viewTvCareerObjective3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCareerObjective4, "field 'tvCareerObjective4' and method 'onViewClicked'");
    target.tvCareerObjective4 = Utils.castView(view, R.id.tvCareerObjective4, "field 'tvCareerObjective4'", TextView.class);
    viewTvCareerObjective4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterCareerObjectiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views already
    // released.
    this.target = null;

    target.tvCareerObjective1 = null;
    target.tvCareerObjective2 = null;
    target.tvCareerObjective3 = null;
    target.tvCareerObjective4 = null;

    // Removing the listeners drops the references to the activity that the views hold.
    viewTvCareerObjective1.setOnClickListener(null);
    viewTvCareerObjective1 = null;
    viewTvCareerObjective2.setOnClickListener(null);
    viewTvCareerObjective2 = null;
    viewTvCareerObjective3.setOnClickListener(null);
    viewTvCareerObjective3 = null;
    viewTvCareerObjective4.setOnClickListener(null);
    viewTvCareerObjective4 = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    // The base class is unbound last, after this class's own views.
    super.unbind();
  }
}
