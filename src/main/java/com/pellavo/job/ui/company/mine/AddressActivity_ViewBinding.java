/*
 * Wires an address-editing screen's views to its activity. The constructor finds the area label
 * and address input by id and stores them in the activity's fields. It attaches click listeners to
 * the area label, save button and address icon, and each one forwards to the activity's single
 * onAppClick handler. The views that carry listeners are kept in this object so unbind can detach
 * them, and unbind may run only once.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressActivity target;

  private View tvAreaView;

  private View btnSaveView;

  private View ivAddressView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches from the window's decor view, so every id must already exist in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onAppClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onAppClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddress, "method 'onAppClick'");
    ivAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.etAddress = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;

    super.unbind();
  }
}
