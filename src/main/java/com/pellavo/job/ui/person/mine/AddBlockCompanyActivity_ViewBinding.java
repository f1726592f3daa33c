/*
 * Binds AddBlockCompanyActivity's four view fields from a source view and sends search button
 * clicks to onAppClick through a debouncing listener. The search button is looked up once and used
 * both for the field and for the listener. unbind clears all four fields, detaches that listener
 * and then lets the parent binding finish.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddBlockCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBlockCompanyActivity target;

  private View btnSearchView;

  @UiThread
  public AddBlockCompanyActivity_ViewBinding(@NonNull AddBlockCompanyActivity target) {
    // This form searches the activity's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBlockCompanyActivity_ViewBinding(@NonNull final AddBlockCompanyActivity target,
      @NonNull View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, so the error for a missing id
    // names both.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onAppClick'");
    // castView checks that the found view is a TextView and fails with the field name if it is
    // not.
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBlockCompanyActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.etSearch = null;
    target.layoutTop = null;
    target.rvCompany = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class
    // captured as target.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
