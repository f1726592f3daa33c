/*
 * Screen for changing the company account password by SMS code: it shows the stored company phone,
 * asks the presenter to send a code, and submits phone, code and new password together. A
 * 60-second countdown on the get-code view starts only when sendCodeSuccess is called. The
 * countdown keeps that view unclickable until it finishes, and onDestroy cancels it.
 */
package com.pellavo.job.ui.company.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.present.company.mine.ChangePhonePwdPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

public class ChangePhonePwdActivity extends BaseCompanyActivity<ChangePhonePwdPresent> {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etNewPwd)
    TextView etNewPwd;
    /**
     * Created in bindUI and started by sendCodeSuccess; it is null only if bindUI never ran, which
     * onDestroy checks for.
     */
    private CountDownTimer mTimeCount;

    @Override
    public ChangePhonePwdPresent newP() {
        return new ChangePhonePwdPresent();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("修改密码");
        tvPhone.setText(UserHelper.getComPhone());
        // Ticks every 1000 ms for 60000 ms; each tick shows whole seconds left by integer
        // division, so 42500 ms left displays 倒计时42s.
        mTimeCount = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Disabling on every tick stops another code request while the countdown runs;
                    // onFinish re-enables the view.
                    tvGetCode.setClickable(false);
                    tvGetCode.setText("倒计时" + (millisUntilFinished / 1000) + "s");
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
                //倒计时完毕触发
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_change_phone_pwd;
    }

    @OnClick({R.id.btnSure,R.id.tvGetCode})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // The code is requested for the phone shown in tvPhone, filled from the stored
                // company phone, not for a typed number.
                getP().phoneVerifyCode(UiHelper.getTextString(tvPhone));
                break;
            case R.id.btnSure:
                // All three values are read as text and passed as entered; any checking of them is
                // left to the presenter.
                getP().changePasswordPhone(UiHelper.getTextString(tvPhone), UiHelper.getTextString(etCode), UiHelper.getTextString(etNewPwd));
                break;
        }
    }

    /**
     * 验证码发送成功
     */
    public void sendCodeSuccess() {
        mTimeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            // Stops pending ticks so they no longer update the view after the activity is
            // destroyed.
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
