// Stand-in for the XDroidMvp framework's XDroidConf, written for this project from its callers.
package cn.droidlover.xdroidmvp;

/**
 * Global settings of the framework: the placeholder and error images of the image loader, the
 * development switch and the log switch with its tag.
 */
public class XDroidConf {

    /** Image shown while a picture loads; 0 shows none. */
    public static int IL_LOADING_RES = 0;
    /** Image shown when a picture fails to load; 0 shows none. */
    public static int IL_ERROR_RES = 0;

    static boolean DEV = false;
    static boolean LOG = false;
    static String LOG_TAG = "XDroid";

    public static void devMode(boolean isDev) {
        DEV = isDev;
    }

    public static void configLog(boolean log, String tag) {
        LOG = log;
        if (tag != null && tag.length() > 0) {
            LOG_TAG = tag;
        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }
}
