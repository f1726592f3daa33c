/*
 * Finds AddDescActivity's title label and description box under a source view and assigns them to
 * the activity's fields. unbind sets both to null, then calls the parent binding, and throws if it
 * is called a second time.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddDescActivity target;

  @UiThread
  public AddDescActivity_ViewBinding(@NonNull AddDescActivity target) {
    // Binding against the decor view requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDescActivity_ViewBinding(@NonNull AddDescActivity target, @NonNull View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if an id is missing or the view has the wrong type, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etDesc = null;

    super.unbind();
  }
}
