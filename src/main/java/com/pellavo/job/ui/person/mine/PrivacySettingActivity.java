/*
 * Shows a checkbox that sets whether the user's resume is hidden from or open to companies,
 * starting from an int extra named type, and sends each change to the presenter. A second control
 * opens the blocked company list.
 */
package com.pellavo.job.ui.person.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.R;
import com.pellavo.job.present.person.mine.PrivacySettingPresent;
import com.pellavo.job.ui.base.BasePersonActivity;

public class PrivacySettingActivity extends BasePersonActivity<PrivacySettingPresent> {
    @BindView(R.id.cbState)
    CheckBox cbState;

    @Override
    public PrivacySettingPresent newP() {
        return new PrivacySettingPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("隐私设置");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        // A missing extra defaults to 0, so the box starts checked, meaning hidden. Any nonzero
        // value means public.
        cbState.setChecked(type == 0);
        cbState.setText(type == 0 ? "对企业隐身简历" : "对企业公开简历");
    }

    @OnClick({R.id.cbState, R.id.tvBlockCompany})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cbState:
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state. The label and the saved value use the same coding as the
                // type extra: 0 for checked and 1 for unchecked.
                cbState.setText(cbState.isChecked() ? "对企业隐身简历" : "对企业公开简历");
                getP().savePublicType(cbState.isChecked() ? 0 : 1);
                break;
            case R.id.tvBlockCompany:
                Router.newIntent(context).to(BlockCompanyActivity.class).launch();
                break;
        }
    }

    @Override
    public void showError(NetError error) {
        super.showError(error);
    }
}
