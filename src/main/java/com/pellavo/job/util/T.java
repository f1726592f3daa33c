/*
 * Shows short user messages either as a QMUI tip dialog that closes itself or as a single reused
 * Toast, skipping a null context or empty hint.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * <p>统一吐司管理</p>
 */
public class T {

    /**
     * One Toast made from the application context is kept, and each later call updates its text
     * and shows it again.
     */
    private static Toast toast = null;
    private static QMUITipDialog tipDialog;

    public static void showShort(Context context, CharSequence hint) {
        if (context != null && !TextUtils.isEmpty(hint)) {
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                    .setTipWord(hint)
                    .create();
            tipDialog.show();
            // Dismissal is posted 1500 ms later through UiHelper's delivery. tipDialog holds only
            // the latest dialog, which getTipDialog returns.
            UiHelper.getDelivery().postDelayed(tipDialog::dismiss, 1500);
        }
    }

    public static void showToast(Context context, CharSequence hint){
        if (context != null && !TextUtils.isEmpty(hint)) {
            if (toast == null){
                toast = Toast.makeText(context.getApplicationContext(), hint, Toast.LENGTH_SHORT);
            }else {
                toast.setText(hint);
            }
            toast.show();
        }
    }

    public static QMUITipDialog getTipDialog() {
        return tipDialog;
    }
}
