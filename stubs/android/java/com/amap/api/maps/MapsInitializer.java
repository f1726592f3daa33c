// Stand-in for the AMap map SDK (com.amap.api.maps; the served jar lacks the privacy calls and needs native code): keeps the
// key and the privacy answers; there is no map service to start.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {

    private static String apiKey;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void initialize(Context context) throws RemoteException {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
