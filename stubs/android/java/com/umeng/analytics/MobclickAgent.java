// Stand-in for Umeng analytics' MobclickAgent (the served com.umeng.umsdk:common classes fail
// verification on a desktop JVM): page-time statistics; there is no analytics service to report
// to, so the calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
