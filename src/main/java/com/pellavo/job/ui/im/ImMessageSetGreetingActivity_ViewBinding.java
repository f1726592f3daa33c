/*
 * Binds the greeting screen's text field and word counter to their views on top of the base
 * activity's bindings, and clears both on unbind.
 */
package com.pellavo.job.ui.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class ImMessageSetGreetingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImMessageSetGreetingActivity target;

    /**
     * With no explicit source, the window's decor view is searched, so the activity's layout must
     * already be set.
     */
    public ImMessageSetGreetingActivity_ViewBinding(ImMessageSetGreetingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImMessageSetGreetingActivity_ViewBinding(ImMessageSetGreetingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etGreeting = Utils.findRequiredViewAsType(source, R.id.et_greeting, "field 'etGreeting'", EditText.class);
        target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ImMessageSetGreetingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etGreeting = null;
        target.tvWordNum = null;

        // This class's own fields are cleared before the base bindings, and a second call throws
        // at the check above.
        super.unbind();
    }
}
