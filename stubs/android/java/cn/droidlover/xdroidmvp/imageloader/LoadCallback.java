// Stand-in for the XDroidMvp framework's LoadCallback, written for this project from its callers.
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.drawable.Drawable;

/**
 * Receives a picture loaded without a target view, once it is ready.
 */
public abstract class LoadCallback {

    public abstract void onLoadReady(Drawable drawable);
}
