/*
 * Registration screen for a person account. It collects a phone number, an SMS code and a password
 * and passes them to PersonRegisterPresent. Tapping the get-code text asks the presenter for a
 * code; a later call to sendCodeSuccess shows a toast and starts a 60-second CountDownTimer that
 * keeps that text unclickable until it runs out. A LoginEvent on RxBus closes the screen, and the
 * top bar's login button closes both this screen and RegisterActivity. bindUI must run before
 * sendCodeSuccess or onDestroy, since both use the timer it creates.
 */
package com.pellavo.job.ui.person.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.AppManager;
import com.pellavo.job.R;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.present.person.login.PersonRegisterPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.ui.login.RegisterActivity;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PersonRegisterActivity extends BasePersonActivity<PersonRegisterPresent> {
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;

    /**
     * Created in bindUI and shared by sendCodeSuccess, which starts it, and onDestroy, which
     * cancels it.
     */
    private CountDownTimer mTimeCount;

    @Override
    public PersonRegisterPresent newP() {
        return new PersonRegisterPresent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks from touching tvGetCode after the
        // screen is destroyed.
        mTimeCount.cancel();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        // Runs for 60000 ms with a tick every 1000 ms. The seconds shown use integer division, so
        // 58999 ms left shows 58.
        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Clickability is cleared on every tick so no second code can be requested
                    // until onFinish restores it. Any exception thrown by either callback is
                    // caught and ignored.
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
        //登录成功
        RxBus.getDefault().subscribe(context, new RxBus.Callback<LoginEvent>() {
            @Override
            public void onEvent(final LoginEvent loginEvent) {
                finish();
            }
        });
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        //登录按钮
        TextView headRightTvName = UiHelper.getTopBarTextView(context, "登录", "#FF009944");
        // Closes RegisterActivity through AppManager as well as this screen, so both leave the
        // back stack together.
        headRightTvName.setOnClickListener(v -> {
            AppManager.getInstance().finishActivity(RegisterActivity.class);
            finish();
        });
        topBar.addRightView(headRightTvName, R.id.topbarRight);
    }

    @OnClick({R.id.tvFeedback, R.id.btnRegister, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFeedback:
                Router.newIntent(context).to(FeedbackActivity.class).launch();
                break;
            case R.id.tvGetCode:
                // Only the phone field is sent here. The countdown starts in sendCodeSuccess, not
                // on the tap, so a request that never reaches sendCodeSuccess leaves the text
                // clickable.
                getP().phoneVerifyCode(UiHelper.getTextString(etTel));
                break;
            case R.id.btnRegister:
                // The texts of all three fields are read at tap time and passed in phone, code,
                // password order.
                getP().regPersonal(UiHelper.getTextString(etTel), UiHelper.getTextString(etCode), UiHelper.getTextString(etPwd));
                break;
        }
    }

    public void sendCodeSuccess() {
        showToast("短信发送成功，注意查收手机短信");
        mTimeCount.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_register;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
