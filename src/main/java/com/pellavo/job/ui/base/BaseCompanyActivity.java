/*
 * Company-side activity base: after binding it switches the status bar to light mode and colours
 * the top bar with the company app colour. It offers a back button and a white title. Both do
 * nothing without a bar. Its message dialog comes from CompanyAlterDialogBuilder instead of the
 * parent's builder.
 */
package com.pellavo.job.ui.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.pellavo.job.R;
import com.pellavo.job.dialog.CompanyAlterDialogBuilder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public abstract class BaseCompanyActivity<P extends IPresent> extends BaseActivity<P> {

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected void initTopBar(QMUITopBarLayout topBarLayout) {
        topBarLayout.setBackgroundResource(R.color.app_color_com);
    }


    protected void addBackButton() {
        if (barLayout != null) {
            // The button finishes the activity, using the company-side back icon.
            barLayout.addLeftImageButton(R.mipmap.icon_company_topbar_back, R.id.topbarLeft)
                    .setOnClickListener(v -> finish());

        }
    }

    protected void setAppTitle(String title) {
        if (barLayout != null) {
            // Title text is forced to white on the coloured bar.
            barLayout.setTitle(title).setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) return;
        new CompanyAlterDialogBuilder(context)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

}
