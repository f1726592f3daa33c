/*
 * Runs login by phone number and SMS code, with WeChat login and links to password login,
 * registration and the user agreement. Clicks come into onAppClick and go to LoginCodePresent, and
 * both login routes stop until the agreement box is checked. bindUI builds the 60-second lockout
 * timer for the code button, which sendCodeSuccess starts and onDestroy cancels. bindUI also
 * subscribes on RxBus to two events: a LoginEvent closes the screen, and a WxLoginEvent hands the
 * WeChat result back to the presenter.
 */
package com.pellavo.job.ui.login;

import android.os.CountDownTimer;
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
import com.pellavo.job.event.WxLoginEvent;
import com.pellavo.job.present.login.LoginCodePresent;
import com.pellavo.job.ui.WebActivity;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginCodeActivity extends BasePersonActivity<LoginCodePresent> {

    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    /**
     * Created in bindUI; the cancel in onDestroy stops pending ticks after the screen is gone.
     */
    private CountDownTimer mTimeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public LoginCodePresent newP() {
        return new LoginCodePresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimeCount.cancel();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Whole seconds come from integer division, so 9,999 ms left shows as 9s.
        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Blocked during the countdown so another code cannot be requested; onFinish
                    // makes it clickable again and relabels it.
                    tvGetCode.setClickable(false);
                    tvGetCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                try {
                    tvGetCode.setClickable(true);
                    tvGetCode.setText("重新获取");
                } catch (Exception e) {

                }
            }
        };
        // The activity's context is the subscriber, so these callbacks are tied to this screen.
        // Any LoginEvent closes it, whichever screen posted the event.
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(LoginEvent loginEvent) {
                finish();
            }
        });
        RxBus.getDefault().subscribe(context, new RxBus.Callback<WxLoginEvent>() {
            @Override
            public void onEvent(WxLoginEvent event) {
                // Only the exact string "cancle" counts as a cancel; every other code, null
                // included, is passed to getOpenId.
                if ("cancle".equals(event.getCode())) {
                    showMessage("取消微信登录");
                } else {
                    getP().getOpenId(event.getCode());
                }
            }
        });
    }

    @Override
    protected void initTopBar(QMUITopBarLayout mTopBar) {
        super.initTopBar(mTopBar);
        mTopBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
        mTopBar.setBackgroundColor(ContextCompat.getColor(context, R.color.qmui_config_color_transparent));
        // The right-hand text link opens registration through Router, leaving this screen
        // underneath.
        TextView tvRight = UiHelper.getTopBarTextView(context, "新注册", "#FF009944");
        tvRight.setOnClickListener(v -> Router.newIntent(context).to(RegisterActivity.class).launch());
        mTopBar.addRightView(tvRight, R.id.topbarRight);
    }

    @OnClick({R.id.tvGetCode, R.id.btnLogin, R.id.tvLoginPwd, R.id.btnLoginWx, R.id.tvAgreement,
            R.id.tvAgreement2})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvLoginPwd:
                Router.newIntent(context).to(LoginPwdActivity.class).launch();
                break;
            case R.id.tvGetCode:
                getP().phoneVerifyCode(UiHelper.getTextString(etTel));
                break;
            case R.id.btnLogin:
                // The agreement check comes before the presenter call, so an unchecked box stops
                // the request without reading the inputs.
                if (!cbAgreement.isChecked()) {
                    showMessage("请阅读并同意用户协议和隐私政策");
                    return;
                }
                getP().loginCode(UiHelper.getTextString(etTel), UiHelper.getTextString(etCode));
                break;
            case R.id.btnLoginWx:
                if (!cbAgreement.isChecked()) {
                    showMessage("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // Called with null here, whereas the WxLoginEvent handler passes the event's code
                // to the same method.
                getP().getOpenId(null);
                break;
            // Both agreement links fall through to one case and open the same web page.
            case R.id.tvAgreement2:
            case R.id.tvAgreement:
                WebActivity.openWeb(context, "https://m.jobsite.example/company/#/pages/private/private");
                break;
        }
    }


    public void sendCodeSuccess() {
        showToast("短信发送成功，注意查收手机短信");
        // The lockout starts only when this method runs, not on the tap in onAppClick.
        mTimeCount.start();
    }

}
