/*
 * Shared base for the app's MVP activities: it makes the status bar translucent, registers each
 * instance with AppManager from onCreate to onDestroy, and reports resume and pause to Umeng
 * analytics. After binding, an optional top bar is passed to initTopBar for subclasses to style.
 * One lazily built loading dialog serves showLoading and hideLoading, and every message,
 * two-button and error path hides it first. showError maps NetError types to toasts or dialogs,
 * and on auth or log-in-again errors it logs out, closes all registered activities and opens
 * PersonMainActivity.
 */
package com.pellavo.job.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;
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
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Activity
 */
@ParallaxBack
public abstract class BaseActivity<P extends IPresent> extends XActivity<P> {
    /**
     * Optional: stays null when the layout has no barLayout view, so every use checks for null
     * first.
     */
    protected @BindView(R.id.barLayout)
    QMUITopBarLayout barLayout;
    private QMUITipDialog mLoadDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
        // Registration here pairs with removal in onDestroy, which lets finishAllActivity in
        // showError close this screen too.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called in pairs for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the window is torn down, so it does not outlive the
        // activity.
        hideLoading();
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        if (barLayout != null) {
            initTopBar(barLayout);
        }


    }

    protected void initTopBar(QMUITopBarLayout topBarLayout) {

    }


    protected QMUITopBarLayout getBarLayout() {
        return barLayout;
    }

    public void loadRootFragment(int containerId, BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Replace drops whatever fragment currently sits in the container; because plain commit is
        // used, calling this after the state is saved throws IllegalStateException.
        transaction.replace(containerId, fragment);
        transaction.commit();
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

    public void showMessage(String msg) {
        // Closes the loading dialog first so the message is not hidden behind it; null or empty
        // text then shows nothing.
        hideLoading();
        if (TextUtils.isEmpty(msg)) return;
        // Any exception while building or showing the dialog is discarded, and the call returns
        // with no dialog.
        try {
            new AlterDialogBuilder(context)
                    .setMessage(msg)
                    .setCanceledOnTouchOutside(false)
                    .create().show();
        } catch (Exception e) {

        }
    }

    public void showTwoButtonDialog(String message, String positiveText, String negativeText, View.OnClickListener listener1, View.OnClickListener listener2) {
        hideLoading();
        if (TextUtils.isEmpty(message)) return;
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

    /**
     * Subclasses return false to suppress the dialog for business errors in showError; other error
     * types are unaffected.
     */
    protected boolean showMessage() {
        return true;
    }

    public void showToast(String msg) {
        T.showToast(context, msg);
    }

    public void showError(NetError error) {
        hideLoading();
        if (error != null) {
            // Example: a NoConnectError only shows a toast, while a BusinessError whose message
            // contains "请重新登录" (log in again) is treated like an auth failure, but without the
            // toast.
            switch (error.getType()) {
                case NetError.AuthError:
                    UserHelper.logout();
                    showToast("身份验证异常,请重新登录");
                    AppManager.getInstance().finishAllActivity();
                    Router.newIntent(ApplicationUtils.getTopActivity()).to(PersonMainActivity.class).launch();
                    break;
                case NetError.BusinessError:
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
                // Unknown types, and a null error, do nothing beyond hiding the loading dialog.
                default:
                    break;
            }
        }
    }
}
