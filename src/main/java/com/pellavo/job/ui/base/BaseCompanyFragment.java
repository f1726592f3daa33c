/*
 * Fragment base for company screens that swaps the message dialog for CompanyAlterDialogBuilder,
 * still hiding the loading dialog first and skipping null or empty text.
 */
package com.pellavo.job.ui.base;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.pellavo.job.dialog.CompanyAlterDialogBuilder;

public abstract class BaseCompanyFragment<P extends IPresent> extends BaseFragment<P> {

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
