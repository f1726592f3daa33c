/*
 * Shows a two-button dialog that explains a refused permission. Its confirm button opens this
 * app's details page in system settings through openAppSettings, and its cancel action passes no
 * listener. Opening settings adds the new-task flag outside an activity and shows a toast when no
 * settings screen can be found.
 */
package com.pellavo.job.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pellavo.job.dialog.TwoButtonDialogBuilder;

/**
 * Helpers for permissions the user has refused.
 */
public class PermissionUtils {

    /**
     * Explains why the permission is needed and offers to open this app's system settings page.
     */
    public static void goSettingDialog(Context context, String message) {
        new TwoButtonDialogBuilder(context)
                .setTitleMessage("权限申请", message)
                .setSureAction("去设置", v -> openAppSettings(context))
                .setCancelAction("取消", null)
                .create()
                .show();
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(context, "请在系统设置中开启权限");
        }
    }
}
