/*
 * Screen for changing the company password by entering the old one and the new one twice, with a
 * second button that switches to the SMS-code route. That route needs a stored company phone;
 * without one the user is sent to bind a phone first.
 */
package com.pellavo.job.ui.company.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.present.company.mine.ChangePwdPresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

public class ChangePwdActivity extends BaseCompanyActivity<ChangePwdPresent> {

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etNewAgainPwd)
    EditText etNewAgainPwd;

    @Override
    public ChangePwdPresent newP() {
        return new ChangePwdPresent();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("修改密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_change_pwd;
    }

    @OnClick({R.id.btnSure, R.id.btnChange})
    public void onAppClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        if (view.getId() == R.id.btnSure) {
            // Passes old, new and repeated new password as entered; comparing the two new values
            // is left to the presenter.
            getP().saveBaseInfo(UiHelper.getTextString(etOldPwd), UiHelper.getTextString(etNewPwd), UiHelper.getTextString(etNewAgainPwd));
        } else if (view.getId() == R.id.btnChange) {
            // An empty or null stored phone means no number can receive a code, so the bind-phone
            // screen opens instead, launched for a result under request code 208.
            if (TextUtils.isEmpty(UserHelper.getComPhone())) {
                Router.newIntent(context).to(BindPhoneActivity.class).requestCode(208).launch();
            } else {
                Router.newIntent(context).to(ChangePhonePwdActivity.class).launch();
            }
        }
    }
}
