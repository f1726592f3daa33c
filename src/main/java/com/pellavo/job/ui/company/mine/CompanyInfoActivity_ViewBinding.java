/*
 * Binds CompanyInfoActivity's views through the base binding. The constructor finds each required
 * view and stores the six that the activity keeps as fields. It routes clicks on seven views to
 * onAppClick(View) through debouncing listeners, among them the save button and the logo label,
 * which have no field. unbind clears the fields and listeners, then calls the base unbind.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class CompanyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only so unbind can clear the activity's fields; the listeners capture the constructor's
   * final target, which is why each one must also be detached.
   */
  private CompanyInfoActivity target;

  /**
   * One View is kept per click-bound id so unbind can detach its listener, including views that
   * have no activity field.
   */
  private View ivCompanyHeadView;

  private View tvPropertyView;

  private View tvTradeTypeView;

  private View tvComSizeView;

  private View tvComAreaView;

  private View btnSaveView;

  private View tvCompanyHeadView;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, using the description string
    // in its message; castView then checks the type before the assignment.
    view = Utils.findRequiredView(source, R.id.ivCompanyHead, "field 'ivCompanyHead' and method 'onAppClick'");
    target.ivCompanyHead = Utils.castView(view, R.id.ivCompanyHead, "field 'ivCompanyHead'", ImageView.class);
    ivCompanyHeadView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not open a picker or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onAppClick switches on its id.
        target.onAppClick(p0);
      }
    });
    // No listener is attached here; the activity only reads and writes this field's text.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvProperty, "field 'tvProperty' and method 'onAppClick'");
    target.tvProperty = Utils.castView(view, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    tvPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTradeType, "field 'tvTradeType' and method 'onAppClick'");
    target.tvTradeType = Utils.castView(view, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
    tvTradeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComSize, "field 'tvComSize' and method 'onAppClick'");
    target.tvComSize = Utils.castView(view, R.id.tvComSize, "field 'tvComSize'", TextView.class);
    tvComSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComArea, "field 'tvComArea' and method 'onAppClick'");
    target.tvComArea = Utils.castView(view, R.id.tvComArea, "field 'tvComArea'", TextView.class);
    tvComAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    // btnSave and tvCompanyHead have no fields, so only their views are stored, for unbind.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompanyHead, "method 'onAppClick'");
    tvCompanyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // The first unbind cleared target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompanyHead = null;
    target.etCompanyName = null;
    target.tvProperty = null;
    target.tvTradeType = null;
    target.tvComSize = null;
    target.tvComArea = null;

    // Each stored view drops its listener, which holds the activity, before super.unbind releases
    // the base bindings.
    ivCompanyHeadView.setOnClickListener(null);
    ivCompanyHeadView = null;
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvTradeTypeView.setOnClickListener(null);
    tvTradeTypeView = null;
    tvComSizeView.setOnClickListener(null);
    tvComSizeView = null;
    tvComAreaView.setOnClickListener(null);
    tvComAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvCompanyHeadView.setOnClickListener(null);
    tvCompanyHeadView = null;

    super.unbind();
  }
}
