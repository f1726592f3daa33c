// Stand-in for Umeng's Meizu push receiver: Meizu's push service is not part of this build, so
// the broadcasts it would send never come and any that do are ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
