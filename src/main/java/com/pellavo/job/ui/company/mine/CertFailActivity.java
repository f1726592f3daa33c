/*
 * Static screen for a failed company verification: it adds a back button and title over a fixed
 * layout, and newP returns null, so no presenter is created.
 */
package com.pellavo.job.ui.company.mine;

import android.view.View;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseCompanyActivity;

/**
 * @文件名 : CertFailActivity
 * @功能 : 审核失败
 */
public class CertFailActivity extends BaseCompanyActivity {

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        addBackButton();
        setAppTitle("企业实名认证");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_cert_fail;
    }
}
