/*
 * Screen for changing the password: on btnSure it passes the old password, the new one and the
 * repeated new one to ChangePwdPresent.changePassword.
 */
package com.pellavo.job.ui.person.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.present.person.mine.ChangePwdPresent;
import com.pellavo.job.ui.base.BasePersonActivity;
import com.pellavo.job.util.UiHelper;

/**
 * 修改密码
 */

public class ChangePwdActivity extends BasePersonActivity<ChangePwdPresent> {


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
        return R.layout.activity_change_pwd;
    }

    @OnClick(R.id.btnSure)
    public void onViewClicked() {
        // No checks happen here; the three raw strings from UiHelper.getTextString go straight to
        // changePassword in old, new, repeat order.
        getP().changePassword(UiHelper.getTextString(etOldPwd),UiHelper.getTextString(etNewPwd),UiHelper.getTextString(etNewAgainPwd));
    }
}
