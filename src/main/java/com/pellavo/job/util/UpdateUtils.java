/*
 * Asks the server for the latest Android version and compares it with the installed versionCode. A
 * larger server number shows the update dialog with the version, tip text and file from the
 * response; otherwise a toast says the app is already current. A failed request is only logged.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.dialog.UpdateVersionDialogBuilder;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.UpdateInfoEntity;
import com.quadalio.qfim.utils.ImLogUtils;

public class UpdateUtils {
    public static void checkUpdate(final Context context) {
        Api.getPersonService().getAppVersion()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<UpdateInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<UpdateInfoEntity> entity) {
                        try {
                            // A null context skips the check without any message.
                            if (context != null) {
                                // The server sends the version as a string and it is compared as
                                // an integer: "12" against an installed 9 shows the dialog, while
                                // an equal number shows the toast.
                                int apiVersion = Integer.parseInt(entity.getObj().getAndroidVersion());
                                //获取当前app版本号
                                PackageManager manager = context.getPackageManager();
                                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                                if (apiVersion>info.versionCode){
                                    new UpdateVersionDialogBuilder(context)
                                            .setInfo(entity.getObj().getApiVersion(),entity.getObj().getAndroidUpdateTip(),entity.getObj().getAndroidFile())
                                            .show();
                                }else {
                                    Toast.makeText(context, "您当前已经是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The user sees nothing when the request fails.
                        ImLogUtils.d("请求失败");
                    }
                });

    }
}
