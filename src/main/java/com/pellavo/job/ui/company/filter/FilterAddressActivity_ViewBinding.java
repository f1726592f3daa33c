package com.pellavo.job.ui.company.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

/**
 * Binds FilterAddressActivity's RecyclerView field from its layout and clears it again on unbind.
 */
public class FilterAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterAddressActivity target;

  public FilterAddressActivity_ViewBinding(FilterAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterAddressActivity_ViewBinding(FilterAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterAddressActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
