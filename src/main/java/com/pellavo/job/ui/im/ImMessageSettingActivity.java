/*
 * Shows the chat notification settings and a link to the greeting editor. On each resume it checks
 * whether the system allows notifications. If it does, the screen shows the silent-mode rows, asks
 * the presenter for the stored setting and wires the switch to send changes. If it does not, the
 * screen hides those rows and offers a link to the permission screen. setSwitchButton and
 * setSwitchButtonEnable are public hooks that set the switch's state and unlock it after a change
 * is sent.
 */
package com.pellavo.job.ui.im;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.present.im.ImMessageSettingPresent;
import com.pellavo.job.ui.base.BaseActivity;
import com.pellavo.job.util.AppUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.suke.widget.SwitchButton;

public class ImMessageSettingActivity extends BaseActivity<ImMessageSettingPresent> {

    @BindView(R.id.tv_open_notification)
    TextView tvOpenNotification;
    @BindView(R.id.rl_hint_open_notification)
    RelativeLayout rlHintOpenNotification;
    @BindView(R.id.rl_silent_mode)
    RelativeLayout rlSilentMode;
    @BindView(R.id.rl_silent_mode_hint)
    RelativeLayout rlSilentModeHint;
    @BindView(R.id.tv_go_setting)
    TextView tvGoSetting;
    @BindView(R.id.swb_silent)
    SwitchButton swbSilent;
    @BindView(R.id.rl_set_greeting)
    RelativeLayout rlSetGreeting;

    @Override
    public ImMessageSettingPresent newP() {
        return new ImMessageSettingPresent();
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        if (topBar != null) {
            topBar.setTitle("消息设置").setTextColor(Color.BLACK);
            topBar.addLeftImageButton(R.mipmap.icon_topbar_back, R.id.topbarLeft).setOnClickListener(v -> finish());
        }
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The presenter's current greeting goes under the key that ImMessageSetGreetingActivity
        // reads, so the editor opens with that text.
        rlSetGreeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .to(ImMessageSetGreetingActivity.class)
                        .putString("greeting", getP().getGreeting())
                        .launch();
            }
        });
    }

    @Override
    protected void onResume() {
        // Checking on every resume rather than once at creation lets the screen update after the
        // user returns from the permission screen opened by tvGoSetting.
        super.onResume();
        setViewStateNotification(AppUtils.isNotificationEnabled(context));
    }

    /**
     * Each branch sets the visibility of all three rows, so the layout matches the current
     * permission whatever state it was in before.
     */
    private void setViewStateNotification(boolean isEnabled) {
        if (isEnabled) {
            tvOpenNotification.setText("已开启");
            rlHintOpenNotification.setVisibility(View.GONE);
            rlSilentMode.setVisibility(View.VISIBLE);
            rlSilentModeHint.setVisibility(View.VISIBLE);
            getP().getMsgSetting();
            swbSilent.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The switch stays disabled until setSwitchButtonEnable is called, which
                    // blocks a second toggle while the first is being sent, and checked sends 1
                    // while unchecked sends 0.
                    swbSilent.setEnabled(false);
                    getP().setMsgSetting(isChecked ? 1 : 0);
                }
            });
        } else {
            tvOpenNotification.setText("已关闭");
            rlHintOpenNotification.setVisibility(View.VISIBLE);
            rlSilentMode.setVisibility(View.GONE);
            rlSilentModeHint.setVisibility(View.GONE);
            tvGoSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.requestNotificationPermission(context);
                }
            });
        }
    }

    //status 0关闭，1开启
    public void setSwitchButton(int status) {
        // Only 0 unchecks the switch, and any other value, such as 1 or 2, checks it.
        if (status == 0) {
            swbSilent.setChecked(false);
        } else {
            swbSilent.setChecked(true);
        }
    }

    public void setSwitchButtonEnable() {
        swbSilent.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_message_setting;
    }
}
