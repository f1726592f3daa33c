/*
 * Connects AddEvalActivity to its layout. The constructor finds etDesc and btnSave under the given
 * root, stores the EditText on the activity and gives btnSave a debouncing listener that calls
 * onViewClicked. unbind undoes each of these steps, and the base binding is released last. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddEvalActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddEvalActivity target;

    /**
     * btnSave has no field on the activity, so the binding keeps its own reference to detach the
     * listener in unbind.
     */
    private View view7f08008a;

    public AddEvalActivity_ViewBinding(AddEvalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddEvalActivity_ViewBinding(final AddEvalActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup fails here, at bind time, if the layout lacks the id or the view is
        // not an EditText, so the field is never left null.
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        view7f08008a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddEvalActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDesc = null;

        view7f08008a.setOnClickListener(null);
        view7f08008a = null;

        super.unbind();
    }
}
