/*
 * Screen for binding or changing the company phone number. It uses the same code-request,
 * countdown and submit flow as the bind-phone screen. bindUI picks the title and the
 * current-number label from the stored company phone, then builds the 60-second timer that
 * sendCodeSuccess starts and onDestroy cancels.
 */
package com.pellavo.job.ui.company.mine;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.present.company.mine.ChangePhonePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

/**
 * @文件名 : ChangePhoneActivity
 * @功能 : 绑定或修改手机号
 */
public class ChangePhoneActivity extends BaseCompanyActivity<ChangePhonePresent> {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    private CountDownTimer mTimeCount;

    @Override
    public ChangePhonePresent newP() {
        return new ChangePhonePresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();

        // TextUtils.isEmpty treats null and an empty string alike, so either one selects the bind
        // title and the 手机未绑定 label; any other value is shown as the current number.
        if (TextUtils.isEmpty(UserHelper.getComPhone())){
            setAppTitle("绑定手机号");
            tvPhone.setText("手机未绑定");
        } else {
            setAppTitle("修改手机号");
            tvPhone.setText(UserHelper.getComPhone());
        }

        mTimeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    tvGetCode.setClickable(false);
                    // Integer division floors the seconds, so 1500 ms left shows 倒计时1s.
                    tvGetCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                try {
                    // At the end the label becomes clickable again and reads 重新获取, so a new code
                    // can be requested.
                    tvGetCode.setClickable(true);
                    tvGetCode.setText("重新获取");
                } catch (Exception e) {
                }
            }
        };


    }

    @OnClick({R.id.btnSure, R.id.tvGetCode})
    public void onAppClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getP().phoneVerifyCode(UiHelper.getTextString(etPhone));
                break;
            case R.id.btnSure:
                // Both texts go to the presenter as entered, with no emptiness check here.
                getP().changePhone(UiHelper.getTextString(etPhone), UiHelper.getTextString(etCode));
                break;
        }
    }

    public void sendCodeSuccess(){
        // Requires bindUI to have created the timer first.
        mTimeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_change_phone;
    }
}
