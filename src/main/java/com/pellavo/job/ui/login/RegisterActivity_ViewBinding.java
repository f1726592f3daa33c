/*
 * Connects RegisterActivity's nine @BindView fields to the layout. It routes clicks on the two
 * type cards, Save and both agreement links into onAppClick through debouncing listeners. A view
 * that is both a field and a click target is found once and then cast, so the field and the
 * listener share the same instance. unbind nulls every field, detaches the five listeners, then
 * defers to the base binding, and throws if run twice.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View btnPersonView;
  private View btnCompanyView;
  private View btnSaveView;
  private View tvAgreementView;
  private View tvAgreement2View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.btnPerson, "field 'btnPerson' and method 'onAppClick'");
    // castView checks that the found view is a RelativeLayout and throws with the field name if
    // the layout uses another type.
    target.btnPerson = Utils.castView(view, R.id.btnPerson, "field 'btnPerson'", RelativeLayout.class);
    btnPersonView = view;
    // Clicks go to onAppClick, which tells the two cards apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCompany, "field 'btnCompany' and method 'onAppClick'");
    target.btnCompany = Utils.castView(view, R.id.btnCompany, "field 'btnCompany'", RelativeLayout.class);
    btnCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layoutSelect, "field 'layoutSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onAppClick'");
    // btnSave must be a QMUIRoundButton in the layout; any other view type fails this cast at bind
    // time.
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", QMUIRoundButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onAppClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement2, "method 'onAppClick'");
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccountType = null;
    target.tvPerson = null;
    target.btnPerson = null;
    target.tvCompany = null;
    target.btnCompany = null;
    target.layoutSelect = null;
    target.btnSave = null;
    target.cbAgreement = null;

    // Each clickable view loses its listener, so it cannot call back into the activity after
    // unbinding.
    btnPersonView.setOnClickListener(null);
    btnPersonView = null;
    btnCompanyView.setOnClickListener(null);
    btnCompanyView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;

    // The base binding's fields are released last.
    super.unbind();
  }
}
