package com.pellavo.job.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Device measurements used to place views under a translucent status bar.
 */
public class QfDeviceUtils {

    /**
     * The status bar height in pixels, from the system dimension, or 24dp when the system does not
     * publish it.
     */
    public static int getStatusBarHeightNew(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }
}
