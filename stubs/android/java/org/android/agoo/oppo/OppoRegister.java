// Stand-in for Umeng's oppo push channel registration: the vendor's push service is not part of
// this build, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
