/*
 * Connects AddLanguageActivity to its layout. The constructor assigns etLanName and tvLevel on the
 * activity. It gives both tvLevel and btnSave a debouncing listener that calls the same
 * onViewClicked, which branches on the view id. unbind clears the fields and listeners and can run
 * only once.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddLanguageActivity target;

    /**
     * These two fields keep the clicked views so unbind can remove their listeners. Only tvLevel
     * is also a field on the activity.
     */
    private View view7f080416;
    private View view7f08008a;

    public AddLanguageActivity_ViewBinding(AddLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddLanguageActivity_ViewBinding(final AddLanguageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etLanName = Utils.findRequiredViewAsType(source, R.id.etLanName, "field 'etLanName'", EditText.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // found view really is a TextView.
        view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        view7f080416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, because onViewClicked needs its id to tell
                // the level row from the save button.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        view7f08008a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddLanguageActivity target = this.target;
        // Nulling target before clearing anything makes a repeated unbind fail fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLanName = null;
        target.tvLevel = null;

        // Listeners are detached so the views no longer hold references back to the activity
        // through the anonymous listeners.
        view7f080416.setOnClickListener(null);
        view7f080416 = null;

        view7f08008a.setOnClickListener(null);
        view7f08008a = null;

        super.unbind();
    }
}
