/*
 * Signs in to the IM service and registers the push device token, or logs out of IM.
 */
package com.pellavo.job.util;

import com.pellavo.job.qfim.ImAccountProvider;
import com.quadalio.qfim.core.ImCore;

public class LoginHelper {
    public static void loginIm() {
        ImAccountProvider.getInstance().initAccount(true);
        DeviceTokenUtil.uploadDeviceToken(1, null);
    }

    public static void logoutIm() {
        ImCore.INSTANCE.logout();
    }
}
