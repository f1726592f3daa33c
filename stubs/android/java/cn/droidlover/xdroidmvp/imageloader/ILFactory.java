// Stand-in for the XDroidMvp framework's ILFactory, written for this project from its callers.
package cn.droidlover.xdroidmvp.imageloader;

/**
 * Hands out the one image loader of the app.
 */
public class ILFactory {

    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
