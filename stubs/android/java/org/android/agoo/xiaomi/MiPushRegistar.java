// Stand-in for Umeng's xiaomi push channel registration: the vendor's push service is not part of
// this build, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey, boolean checkProcess) {
    }
}
