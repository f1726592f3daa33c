package com.pellavo.job.ui.company.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.present.company.login.CompanyRegisterPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

/**
 * Company registration screen. It sends the SMS code request and the registration form through
 * CompanyRegisterPresent.
 */
public class CompanyRegisterActivity extends BaseCompanyActivity<CompanyRegisterPresent> {

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etDepartment)
    EditText etDepartment;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPwd)
    EditText etPwd;
    private CountDownTimer mTimeCount;

    @Override
    public CompanyRegisterPresent newP() {
        return new CompanyRegisterPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer touch tvGetCode after the screen is gone.
        // mTimeCount is only created in bindUI.
        mTimeCount.cancel();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("企业招聘注册");
        // Counts down 60 s in 1 s ticks. Integer division drops the fraction, so 59 980 ms left
        // shows "倒计时59s".
        mTimeCount = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Any exception from updating the label is swallowed, so a late tick cannot crash
                // the screen.
                try {
                    // Keeps the code button locked for the whole countdown. Only onFinish makes it
                    // clickable again.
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
            }
        };
    }

    @OnClick({R.id.tvGetCode, R.id.btnRegister})
    public void onAppClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                getP().regCompany(UiHelper.getTextString(etCompanyName),
                        "",
                        UiHelper.getTextString(etName),
                        UiHelper.getTextString(etEmail),
                        UiHelper.getTextString(etPhone),
                        UiHelper.getTextString(etCode),
                        UiHelper.getTextString(etUserName),
                        UiHelper.getTextString(etPwd));
                break;
            case R.id.tvGetCode:
                getP().phoneVerifyCode(UiHelper.getTextString(etPhone));
                break;
        }
    }

    /**
     * The countdown starts only here, after a send succeeds. A failed request leaves tvGetCode
     * clickable.
     */
    public void sendCodeSuccess() {
        showToast("短信发送成功，注意查收手机短信");
        mTimeCount.start();
    }
}
