/*
 * Screen with a back button and a fixed title that hosts a CommonPersonDisplayFragment, built with
 * newInstance(3), in its fl_root container; it has no presenter of its own, so newP returns null.
 */
package com.pellavo.job.ui.company.main;

import android.view.View;

import com.pellavo.job.R;
import com.pellavo.job.ui.base.BaseCompanyActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CompanyPersonRecommendActivity extends BaseCompanyActivity {
    @Override
    protected void initTopBar(QMUITopBarLayout topBarLayout) {
        super.initTopBar(topBarLayout);
        addBackButton();
        setAppTitle("人才推荐");
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        loadRootFragment(R.id.fl_root,CommonPersonDisplayFragment.newInstance(3));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_person_recommend;
    }

    @Override
    public Object newP() {
        return null;
    }
}
