/*
 * Fragment counterpart of the activity base: it nests child fragments, keeps one lazily built
 * loading dialog, and shows message, two-button and network-error feedback. Each feedback path
 * hides the loading dialog first. showError maps NetError types to toasts or dialogs. An auth
 * error only shows a toast here. A business error asking to log in again logs out, closes every
 * activity registered with AppManager and opens PersonMainActivity.
 */
package com.pellavo.job.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.AppManager;
import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.AlterDialogBuilder;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.util.ApplicationUtils;
import com.pellavo.job.util.T;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends IPresent> extends XFragment<P> {
    /**
     * Null until the first showLoading, then reused for every later show and hide.
     */
    private QMUITipDialog mLoadDialog;

    /**
     * 加载根Fragment
     */
    public void loadRootFragment(int containerId, BaseFragment fragment) {
        // Uses the child manager, so the fragment is placed inside this fragment's own views
        // rather than the activity's.
        FragmentManager fm = this.getChildFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Replaces any fragment already in the container; plain commit throws if state has already
        // been saved.
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void showLoading() {
        if (mLoadDialog == null) {
            mLoadDialog = new QMUITipDialog.CustomBuilder(context)
                    .setContent(R.layout.dialog_tip_load)
                    .create();
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        mLoadDialog.show();
    }

    public void hideLoading() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * Returning false in a subclass stops showError from opening a dialog for business errors.
     */
    protected boolean showMessage() {
        return true;
    }

    public void showMessage(String msg) {
        hideLoading();
        // Null or empty text shows nothing; there is no try block here, so exceptions from the
        // dialog reach the caller.
        if (TextUtils.isEmpty(msg)) return;
        new AlterDialogBuilder(context)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

    public void showTwoButtonDialog(String message, String positiveText, String negativeText, View.OnClickListener listener1, View.OnClickListener listener2) {
        hideLoading();
        if (TextUtils.isEmpty(message)) return;
        // Exceptions while building or showing the dialog are discarded.
        try {
            new TwoButtonDialogBuilder(context)
                    .setMessage(message)
                    .setSureAction(positiveText, listener1)
                    .setCancelAction(negativeText, listener2)
                    .setCanceledOnTouchOutside(false)
                    .create().show();
        } catch (Exception e) {
        }
    }

    public void showToast(String msg) {
        T.showShort(context, msg);
    }

    public void showError(NetError error) {
        hideLoading();
        if (error != null) {
            switch (error.getType()) {
                case NetError.AuthError:
                    // Only a toast: the session is kept and no screen is closed here.
                    showToast("身份验证异常,请重新登录");
                    break;
                case NetError.BusinessError:
                    // Example: a message containing "请重新登录" (log in again) triggers logout and a
                    // restart at PersonMainActivity; any other message goes to the dialog.
                    if (error.getMessage().contains("请重新登录")) {
                        UserHelper.logout();
                        AppManager.getInstance().finishAllActivity();
                        Router.newIntent(ApplicationUtils.getTopActivity()).to(PersonMainActivity.class).launch();
                    } else {
                        if (showMessage()) showMessage(error.getMessage());
                    }
                    break;
                case NetError.NoConnectError:
                    showToast("网络无连接");
                    break;
                case NetError.ParseError:
                    showToast("数据解析异常");
                    break;
                case NetError.OtherError:
                    showToast("网络异常");
                    break;
                case NetError.ServerError:
                    showToast("服务端异常");
                    break;
                default:
                    break;
            }
        }
    }
}
