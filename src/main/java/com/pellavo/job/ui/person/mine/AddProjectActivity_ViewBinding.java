/*
 * Connects AddProjectActivity to its layout. The constructor assigns etProjectName, tvStartDate
 * and tvDesc on the activity. tvStartDate, tvDesc and btnSave each get a debouncing listener that
 * calls onViewClicked with the clicked view, and that method chooses its action by id. unbind
 * reverses each step once and then releases the base binding.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddProjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddProjectActivity target;

    /**
     * One reference per clickable view is kept so unbind can detach every listener. btnSave is
     * held only here, not on the activity.
     */
    private View view7f08044d;
    private View view7f0803e9;
    private View view7f08008a;

    public AddProjectActivity_ViewBinding(AddProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddProjectActivity_ViewBinding(final AddProjectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etProjectName = Utils.findRequiredViewAsType(source, R.id.etProjectName, "field 'etProjectName'", EditText.class);
        // The same view is both assigned to the field and given the click handler, so tvStartDate
        // is the view the time picker later writes into.
        view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        view7f08044d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvDesc is both shown text and a click target that opens the description editor.
        view = Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'onViewClicked'");
        target.tvDesc = Utils.castView(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        view7f0803e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // For btnSave only the listener is bound; no activity field refers to it.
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
        AddProjectActivity target = this.target;
        // A second unbind throws here because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etProjectName = null;
        target.tvStartDate = null;
        target.tvDesc = null;

        // Each listener is removed before its reference is dropped, so no view keeps a listener
        // bound to the released activity.
        view7f08044d.setOnClickListener(null);
        view7f08044d = null;
        view7f0803e9.setOnClickListener(null);
        view7f0803e9 = null;
        view7f08008a.setOnClickListener(null);
        view7f08008a = null;

        super.unbind();
    }
}
