/*
 * Changes the account phone number using a verification code. It shows the current number from
 * UserHelper and asks the presenter to send a code to the number typed in etTel. When
 * sendCodeSuccess is called, it runs a 60-second countdown that keeps the get-code button
 * disabled. btnSure sends the new number and the typed code to changePhone.
 */
package com.pellavo.job.ui.person.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.present.person.mine.ChangePhonePresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;

/**
 * 修改手机号
 */

public class ChangePhoneActivity extends BasePersonActivity<ChangePhonePresent> {


    @BindView(R.id.tvCurrentPhoneHint)
    TextView tvCurrentPhoneHint;
    @BindView(R.id.tvCurrentPhone)
    TextView tvCurrentPhone;
    @BindView(R.id.etTel)
    EditText etTel;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    /**
     * Created in bindUI, started only by sendCodeSuccess and cancelled in onDestroy.
     */
    private CountDownTimer mTimeCount;

    @Override
    public ChangePhonePresent newP() {
        return new ChangePhonePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("修改手机号");
        tvCurrentPhone.setText(UserHelper.getPhone());
        // Runs for 60 s with 1 s ticks; the label is whole seconds left, e.g. 45,500 ms left gives
        // 45,500 / 1000 = 45, shown as 45s.
        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Stays unclickable for the whole run so no second code can be requested.
                    tvGetCode.setClickable(false);
                    tvGetCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                } catch (Exception e) {
                }
            }
            @Override
            public void onFinish() {
                try {
                    // Re-enables the button once the full minute has passed.
                    tvGetCode.setClickable(true);
                    tvGetCode.setText("重新获取");
                } catch (Exception e) {
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from touching views after the activity is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvGetCode, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode://发送验证码
                // The countdown is not started here, only once sendCodeSuccess reports that the
                // code was sent.
                getP().phoneVerifyCode(UiHelper.getTextString(etTel));
                break;
            case R.id.btnSure:
                getP().changePhone(UiHelper.getTextString(etTel), UiHelper.getTextString(etCode));
                break;
        }

    }

    /**
     * 验证码发送成功
     */
    public void sendCodeSuccess() {
        // Needs mTimeCount from bindUI; calling this before bindUI has run would throw a
        // NullPointerException.
        mTimeCount.start();
    }
}
