/*
 * Connects InformationActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. It sends clicks on the sex, birthday,
 * start-work, marriage, area, phone and save views to the activity's one onViewClicked handler.
 * unbind undoes this by nulling those fields and removing the listeners, then lets the base
 * binding clear its own part; the base constructor runs first and base unbind runs last.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class InformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InformationActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also held in target.tvSex.
   */
  private View sexView;

  private View birthdayView;

  private View startWorkView;

  private View marriedView;

  private View areaView;

  private View phoneView;

  /**
   * The save button has no field on the activity, so this reference is unbind's only handle for
   * removing its listener.
   */
  private View saveView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required-view lookups fail.
   */
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    sexView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a double tap does not fire onViewClicked twice in a row. The
    // handler gets the clicked view and must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartWork, "field 'tvStartWork' and method 'onViewClicked'");
    target.tvStartWork = Utils.castView(view, R.id.tvStartWork, "field 'tvStartWork'", TextView.class);
    startWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMarried, "field 'tvMarried' and method 'onViewClicked'");
    target.tvMarried = Utils.castView(view, R.id.tvMarried, "field 'tvMarried'", TextView.class);
    marriedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPhone is cast to TextView and also gets a click listener, while etName and etEmail are
    // plain EditText fields with no listener.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind fails fast instead of using listener references already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvStartWork = null;
    target.tvMarried = null;
    target.tvArea = null;
    target.etPhone = null;
    target.etEmail = null;

    // Removing listeners drops the anonymous classes' reference to the activity, so views that
    // outlive the binding no longer call into it.
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    startWorkView.setOnClickListener(null);
    startWorkView = null;
    marriedView.setOnClickListener(null);
    marriedView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Called last so the base class clears its own bindings after this subclass's.
    super.unbind();
  }
}
