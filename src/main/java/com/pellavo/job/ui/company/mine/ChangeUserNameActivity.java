/*
 * Screen for renaming the company user. On start it asks the presenter for the company index and
 * shows the current user name from it. The save button sends the new name typed in etUserName.
 */
package com.pellavo.job.ui.company.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavo.job.R;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.present.company.mine.ChangeUserNamePresent;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.pellavo.job.util.UiHelper;

public class ChangeUserNameActivity extends BaseCompanyActivity<ChangeUserNamePresent> {

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.etUserName)
    TextView etUserName;

    @Override
    public ChangeUserNamePresent newP() {
        return new ChangeUserNamePresent();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("修改用户名");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The result arrives in getCompanyIndexSuccess, which fills the label with the current
        // name.
        getP().getCompanyIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_change_username;
    }

    @OnClick({R.id.btnSave})
    public void onAppClick() {
        getP().changeUserName(UiHelper.getTextString(etUserName));
    }

    /**
     * Only the label is updated; the edit field keeps whatever the user typed.
     */
    public void getCompanyIndexSuccess(CompanyIndexEntity companyIndexEntity) {
        tvUserName.setText(companyIndexEntity.getUserName());
    }

}
