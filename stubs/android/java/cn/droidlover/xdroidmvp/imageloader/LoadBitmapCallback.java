// Stand-in for the XDroidMvp framework's LoadBitmapCallback, written for this project from its
// callers.
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;

/**
 * Receives a picture loaded as a bitmap without a target view, once it is ready.
 */
public abstract class LoadBitmapCallback {

    public abstract void onLoadReady(Bitmap bitmap);
}
