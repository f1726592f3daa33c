// Stand-in for Umeng's mezu push channel registration: the vendor's push service is not part of
// this build, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
