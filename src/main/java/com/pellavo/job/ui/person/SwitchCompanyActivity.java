/*
 * Switches the user to the company side of the app. The close button only finishes this screen.
 * The switch button calls doLogin directly when there is no login or the token is empty. Otherwise
 * it first calls DeviceTokenUtil.uploadDeviceToken, and doLogin runs only once that call reports
 * unBindSuccess. doLogin then opens either the company main screen or the code-login screen, and
 * restarts the IM session in both cases.
 */
package com.pellavo.job.ui.person;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.AppManager;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;

public class SwitchCompanyActivity extends BaseCompanyActivity {

    @OnClick({R.id.ivClose, R.id.btnSwitch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivClose) {
            finish();
        } else if (view.getId() == R.id.btnSwitch) {
            // With a login and a non-empty token, nothing happens unless the callback fires, so
            // the switch depends on unBindSuccess being called.
            if (UserHelper.isLogin() && !TextUtils.isEmpty(UserHelper.getToken())) {
                DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                    @Override
                    public void unBindSuccess() {
                        doLogin();
                    }
                });
            } else {
                doLogin();
            }
        }
    }

    public void doLogin() {
        showLoading();
        hideLoading();
        // With a company login, the "com" version is recorded and every activity in AppManager is
        // finished after the company screen is launched; without one, only this screen closes, so
        // the person screens stay on the back stack.
        if(UserHelper.isComLogin()) {
            UserHelper.setVersion("com");
            Router.newIntent(context).to(CompanyMainActivity.class).launch();
            AppManager.getInstance().finishAllActivity();
        } else {
            Router.newIntent(context).to(LoginCodeActivity.class).launch();
            finish();
        }
        // IM logout then login runs after either branch has started its navigation.
        LoginHelper.logoutIm();
        LoginHelper.loginIm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_switch;
    }

    @Override
    public Object newP() {
        return null;
    }
}
