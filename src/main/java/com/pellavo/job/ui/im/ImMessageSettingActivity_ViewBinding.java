/*
 * Binds the seven views of the message settings screen to the activity's fields on top of the base
 * activity's bindings, and clears them again on unbind.
 */
package com.pellavo.job.ui.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class ImMessageSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImMessageSettingActivity target;

    /**
     * The single-argument form searches the activity's window decor view, so the content view must
     * already be set.
     */
    public ImMessageSettingActivity_ViewBinding(ImMessageSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first so the base fields are bound before this class's fields, and each lookup
     * throws if its id is missing or the view has another type, naming the field in the message.
     */
    public ImMessageSettingActivity_ViewBinding(ImMessageSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvOpenNotification = Utils.findRequiredViewAsType(source, R.id.tv_open_notification, "field 'tvOpenNotification'", TextView.class);
        target.rlHintOpenNotification = Utils.findRequiredViewAsType(source, R.id.rl_hint_open_notification, "field 'rlHintOpenNotification'", RelativeLayout.class);
        target.rlSilentMode = Utils.findRequiredViewAsType(source, R.id.rl_silent_mode, "field 'rlSilentMode'", RelativeLayout.class);
        target.rlSilentModeHint = Utils.findRequiredViewAsType(source, R.id.rl_silent_mode_hint, "field 'rlSilentModeHint'", RelativeLayout.class);
        target.tvGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_go_setting, "field 'tvGoSetting'", TextView.class);
        target.swbSilent = Utils.findRequiredViewAsType(source, R.id.swb_silent, "field 'swbSilent'", SwitchButton.class);
        target.rlSetGreeting = Utils.findRequiredViewAsType(source, R.id.rl_set_greeting, "field 'rlSetGreeting'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes a repeat call fail at the check rather
        // than run a second time.
        ImMessageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenNotification = null;
        target.rlHintOpenNotification = null;
        target.rlSilentMode = null;
        target.rlSilentModeHint = null;
        target.tvGoSetting = null;
        target.swbSilent = null;
        target.rlSetGreeting = null;

        // The base bindings are cleared last, after this class's own seven fields.
        super.unbind();
    }
}
