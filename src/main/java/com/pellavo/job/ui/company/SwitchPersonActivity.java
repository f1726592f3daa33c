/*
 * Lets a company-side user move to the person side of the app. A tap on the switch button takes
 * one of two paths. If there is a company login with a non-empty company token, it first calls
 * DeviceTokenUtil.uploadDeviceToken and runs doLogin only from its unBindSuccess callback.
 * Otherwise it just opens PersonMainActivity. doLogin stores the "per" version, opens the person
 * main screen, finishes every activity and restarts the IM session. A LoginEvent arriving on RxBus
 * also opens the person main screen and clears the activity stack.
 */
package com.pellavo.job.ui.company;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.AppManager;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;
import com.pellavo.job.util.UiHelper;

/**
 * 企业版-切换到个人版
 */
public class SwitchPersonActivity extends BaseCompanyActivity {

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        // The subscription is keyed on context, so it is tied to this activity. Each LoginEvent
        // replaces the task's activities with PersonMainActivity.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                Router.newIntent(context)
                        .to(PersonMainActivity.class)
                        .launch();
                AppManager.getInstance().finishAllActivity();
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.ivClose, R.id.btnSwitch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
            return;
        }

        if (view.getId() == R.id.btnSwitch) {
            // Both conditions must hold. A company login flag with an empty token takes the plain
            // path below.
            if (UiHelper.isComLogin(context) && !TextUtils.isEmpty(UserHelper.getComToken())) {
                DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                    @Override
                    public void unBindSuccess() {
                        doLogin();
                    }
                });
            } else {
                // Nothing is unbound on this path, so the person screen is pushed on top and this
                // screen stays in the stack.
                Router.newIntent(context)
                        .to(PersonMainActivity.class)
                        .launch();
            }
            return;
        }
    }

    public void doLogin() {
        showLoading();
        //路由到个人版
        hideLoading();
        // The order is: store the version, launch the new screen, finish all activities, then log
        // the IM session out before logging it in again.
        UserHelper.setVersion("per");
        Router.newIntent(context)
                .to(PersonMainActivity.class)
                .launch();
        AppManager.getInstance().finishAllActivity();
        LoginHelper.logoutIm();
        LoginHelper.loginIm();
    }

    @Override
    public Object newP() {
        // No presenter is used; the screen works only through static helpers.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_switch;
    }
}
