/*
 * Drives a password-reset screen that works from a phone number and an SMS code. Button clicks
 * arrive in onAppClick and go to the ForgetPhonePresent from getP(). One click asks for a code for
 * the typed number, and another submits the number, code and new password. The code button is
 * locked by a 60-second CountDownTimer that bindUI creates and sendCodeSuccess starts, so bindUI
 * must run before sendCodeSuccess or onDestroy touch mTimeCount.
 */
package com.pellavo.job.ui.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.present.login.ForgetPhonePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ForgetPhoneActivity extends BasePersonActivity<ForgetPhonePresent> {

    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    /**
     * Built once in bindUI and shared by sendCodeSuccess, which starts it, and onDestroy, which
     * cancels it so no tick reaches a destroyed screen.
     */
    private CountDownTimer mTimeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_phone;
    }

    @Override
    public ForgetPhonePresent newP() {
        return new ForgetPhonePresent();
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
        // Runs 60,000 ms in total with a tick every 1,000 ms. Integer division of the remaining
        // time gives whole seconds, so 42,700 ms left shows as 42s.
        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any exception from updating the label is swallowed, so it does not propagate out
                // of the timer callback.
                try {
                    // Clicks are blocked while counting down so another code cannot be requested
                    // before the timer ends; onFinish makes the button clickable again and
                    // relabels it.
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
    }

    @Override
    protected void initTopBar(QMUITopBarLayout mTopBar) {
        super.initTopBar(mTopBar);
        mTopBar.addLeftImageButton(R.mipmap.icon_topbar_close, R.id.topbarLeft).setOnClickListener(v -> finish());
        mTopBar.setBackgroundColor(ContextCompat.getColor(context, R.color.qmui_config_color_transparent));
    }

    @OnClick({R.id.tvGetCode, R.id.btnCommit, R.id.tvLoginPwd,})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvLoginPwd:
                // Going back to password login just closes this screen and returns to whatever
                // launched it.
                finish();
                break;
            case R.id.tvGetCode:
                getP().phoneVerifyCode(UiHelper.getTextString(etTel));
                break;
            case R.id.btnCommit:
                getP().changePasswordPhone(UiHelper.getTextString(etTel),
                        UiHelper.getTextString(etCode), UiHelper.getTextString(etPwd));
                break;
        }
    }


    public void sendCodeSuccess() {
        showToast("短信发送成功，注意查收手机短信");
        // In this class the timer is started only here, not on the tap in onAppClick, so the
        // lockout begins only when this method runs.
        mTimeCount.start();
    }
}
