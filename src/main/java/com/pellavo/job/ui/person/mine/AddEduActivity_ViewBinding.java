/*
 * Binds AddEduActivity's six form fields under a source view. Clicks on the two year labels, the
 * degree label, the description label and the save button go to onViewClicked, each through its
 * own debouncing listener. A view that is both a field and a click target is looked up once and
 * cast; the save button is only a click target and is never assigned to a field. The five
 * clickable views are kept so unbind can detach their listeners after clearing the fields, and
 * then the parent binding finishes.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddEduActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddEduActivity target;

  private View tvStartYearView;

  private View tvEndYearView;

  private View tvDegreeView;

  private View tvDescView;

  private View btnSaveView;

  @UiThread
  public AddEduActivity_ViewBinding(@NonNull AddEduActivity target) {
    // This form searches the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEduActivity_ViewBinding(@NonNull final AddEduActivity target, @NonNull View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, naming
    // the field in the message.
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
    View view;
    // One lookup serves both the field and the click method, so the error for a missing id names
    // both.
    view = Utils.findRequiredView(source, R.id.tvStartYear, "field 'tvStartYear' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to the field.
    target.tvStartYear = Utils.castView(view, R.id.tvStartYear, "field 'tvStartYear'", TextView.class);
    tvStartYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndYear, "field 'tvEndYear' and method 'onViewClicked'");
    target.tvEndYear = Utils.castView(view, R.id.tvEndYear, "field 'tvEndYear'", TextView.class);
    tvEndYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDegree, "field 'tvDegree' and method 'onViewClicked'");
    target.tvDegree = Utils.castView(view, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    tvDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSpecialty = Utils.findRequiredViewAsType(source, R.id.etSpecialty, "field 'etSpecialty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound for clicks only, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEduActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are detached; the two steps do not depend on
    // each other.
    target.etSchool = null;
    target.tvStartYear = null;
    target.tvEndYear = null;
    target.tvDegree = null;
    target.etSpecialty = null;
    target.tvDesc = null;

    // Each listener captured the activity as target, so detaching the listeners releases that
    // reference.
    tvStartYearView.setOnClickListener(null);
    tvStartYearView = null;
    tvEndYearView.setOnClickListener(null);
    tvEndYearView = null;
    tvDegreeView.setOnClickListener(null);
    tvDegreeView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The parent's unbind runs last, after this class's own references have been dropped.
    super.unbind();
  }
}
