/*
 * Person-side activity base: after binding it sets a light status bar and a white top bar. It
 * offers a back button that finishes the activity and a title setter, both doing nothing when the
 * layout has no bar.
 */
package com.pellavo.job.ui.base;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.pellavo.job.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class BasePersonActivity<P extends IPresent> extends BaseActivity<P> {

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBarLayout) {
        topBarLayout.setBackgroundResource(R.color.qmui_config_color_white);
    }


    protected void addBackButton() {
        if (barLayout != null) {
            // Uses the person-side back icon with the shared topbarLeft id.
            barLayout.addLeftImageButton(R.mipmap.icon_topbar_back, R.id.topbarLeft)
                    .setOnClickListener(v -> finish());

        }
    }

    protected void setAppTitle(String title) {
        if (barLayout != null) {
            barLayout.setTitle(title);
        }
    }

}
