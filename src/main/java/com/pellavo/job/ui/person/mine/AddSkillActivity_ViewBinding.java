/*
 * Connects AddSkillActivity to its layout by assigning only etSkill. No click listeners are bound
 * here, because the save button is created in code in initTopBar. unbind clears the field and then
 * the base binding, and a second call throws IllegalStateException.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;

public class AddSkillActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddSkillActivity target;

    public AddSkillActivity_ViewBinding(AddSkillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSkillActivity_ViewBinding(AddSkillActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookup fails at bind time if the layout has no EditText with this id.
        target.etSkill = Utils.findRequiredViewAsType(source, R.id.etSkill, "field 'etSkill'", EditText.class);
    }

    @Override
    public void unbind() {
        AddSkillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSkill = null;

        super.unbind();
    }
}
