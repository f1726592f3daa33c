// Stand-in for Umeng's honor push channel registration: the vendor's push service is not part of
// this build, so registering does nothing.
package org.android.agoo.honor;

import android.content.Context;

public class HonorRegister {

    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
