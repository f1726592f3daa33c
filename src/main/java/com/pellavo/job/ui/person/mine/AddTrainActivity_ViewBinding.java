/*
 * Connects AddTrainActivity to its layout. The constructor assigns etTrainName, etCert and tvDesc
 * on the activity. tvDesc and btnSave each get a debouncing listener that calls onViewClicked with
 * the clicked view. unbind clears these in reverse, can run only once, and releases the base
 * binding last.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddTrainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddTrainActivity target;

    /**
     * References to the two clickable views are kept so unbind can detach their listeners. btnSave
     * has no activity field.
     */
    private View view7f0803e9;
    private View view7f08008a;

    public AddTrainActivity_ViewBinding(AddTrainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddTrainActivity_ViewBinding(final AddTrainActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etTrainName = Utils.findRequiredViewAsType(source, R.id.etTrainName, "field 'etTrainName'", EditText.class);
        target.etCert = Utils.findRequiredViewAsType(source, R.id.etCert, "field 'etCert'", EditText.class);
        // tvDesc is found once and used both as a field and as the click target that opens the
        // description editor.
        view = Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'onViewClicked'");
        target.tvDesc = Utils.castView(view, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        view7f0803e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        view7f08008a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method, and onViewClicked tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddTrainActivity target = this.target;
        // target is checked and nulled first, so a repeated unbind fails before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTrainName = null;
        target.etCert = null;
        target.tvDesc = null;

        view7f0803e9.setOnClickListener(null);
        view7f0803e9 = null;
        view7f08008a.setOnClickListener(null);
        view7f08008a = null;

        super.unbind();
    }
}
