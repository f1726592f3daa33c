// Stand-in for Umeng's vivo push channel registration: the vendor's push service is not part of
// this build, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
