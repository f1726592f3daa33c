// Stand-in for Umeng's huawei push channel registration: the vendor's push service is not part of
// this build, so registering does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
