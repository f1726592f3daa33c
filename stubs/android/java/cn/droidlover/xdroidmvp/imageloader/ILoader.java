// Stand-in for the XDroidMvp framework's ILoader, written for this project from its callers.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.XDroidConf;

/**
 * Image loading. A null Options means the default one: XDroidConf.IL_LOADING_RES while loading
 * and XDroidConf.IL_ERROR_RES on failure.
 */
public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    void loadNet(Context context, String url, Options options, LoadCallback callback);

    void loadNet(Context context, String url, Options options, LoadBitmapCallback callback);

    void loadCircle(String url, ImageView target, Options options);

    void loadCorner(String url, ImageView target, int radius, Options options);

    void loadResource(ImageView target, int resId, Options options);

    /**
     * Loads any model the loader understands: a URL, a file path, a Uri or a File.
     */
    void loadObject(ImageView target, Object model, Options options);

    class Options {

        public static final int RES_NONE = -1;

        public int loadingResId = RES_NONE;
        public int loadErrorResId = RES_NONE;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public static Options defaultOptions() {
            return new Options(XDroidConf.IL_LOADING_RES, XDroidConf.IL_ERROR_RES);
        }
    }
}
