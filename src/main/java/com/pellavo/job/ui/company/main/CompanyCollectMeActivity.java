package com.pellavo.job.ui.company.main;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Hosts a CommonPersonDisplayFragment of type 2 under the title "关注我的". It has no presenter, so
 * newP returns null.
 */
public class CompanyCollectMeActivity extends BaseCompanyActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_collect_me;
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBar) {
        super.initTopBar(topBar);
        addBackButton();
        setAppTitle("关注我的");
        CommonPersonDisplayFragment fragment = CommonPersonDisplayFragment.newInstance(2);
        loadRootFragment(R.id.fl_root, fragment);
    }

    @Override
    public Object newP() {
        return null;
    }
}
