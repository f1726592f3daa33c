/*
 * Password login screen: the user enters a phone number and the etCode text, must tick the
 * agreement checkbox, and then logs in through LoginPwdPresent, either with those two fields or
 * through the openid path. The top bar offers a close button and a link to RegisterActivity. Other
 * links open password recovery or the agreement page. Any LoginEvent posted on RxBus while the
 * screen is subscribed finishes it.
 */
package com.pellavo.job.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.present.login.LoginPwdPresent;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.QfDeviceUtils;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginPwdActivity extends BasePersonActivity<LoginPwdPresent> {
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public LoginPwdPresent newP() {
        return new LoginPwdPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Subscribing with the activity as the key means any LoginEvent posted while this screen
        // is alive finishes it, whichever screen posts it.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent t) {
                finish();
            }
        });
    }

    @Override
    protected void initTopBar(QMUITopBarLayout mTopBar) {
        super.initTopBar(mTopBar);
        // The left button finishes the screen. The transparent background and a top padding equal
        // to the status bar height let the bar sit beneath the status bar.
        mTopBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
        mTopBar.setBackgroundColor(ContextCompat.getColor(context,R.color.qmui_config_color_transparent));
        mTopBar.setPadding(0,QfDeviceUtils.getStatusBarHeightNew(context),0,0);
        TextView textView = UiHelper.getTopBarTextView(context,"新注册","#FF009944");
        // The right-hand text view opens RegisterActivity and leaves this screen open underneath
        // it.
        textView.setOnClickListener(v -> Router.newIntent(context).to(RegisterActivity.class).launch());
        mTopBar.addRightView(textView, R.id.topbarRight);
    }

    @OnClick({R.id.btnLogin, R.id.tvLoginCode, R.id.btnLoginWx,R.id.tvForget, R.id.tvAgreement, R.id.tvAgreement2})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Both login paths check the agreement box first and stop with a toast when it is
                // unchecked, so the presenter is not called without consent.
                if (!cbAgreement.isChecked()) {
                    showMessage("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // Nothing here checks for empty fields; both strings go to the presenter exactly
                // as read.
                getP().login(UiHelper.getTextString(etTel), UiHelper.getTextString(etCode));

                break;
            case R.id.btnLoginWx:

                if (!cbAgreement.isChecked()) {
                    showMessage("请阅读并同意用户协议和隐私政策");
                    return;
                }
                getP().getOpenId(null);
                break;
            case R.id.tvLoginCode:
                // Switching to code login just finishes this screen, which returns the user to the
                // screen below it in the back stack.
                finish();

                break;
            case R.id.tvForget:
                Router.newIntent(context).to(ForgetUserNameActivity.class).launch();
                break;
            case R.id.tvAgreement:
            case R.id.tvAgreement2:
                WebActivity.openWeb(context,"https://m.jobsite.example/company/#/pages/private/private");
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
