// Stand-in for the XDroidMvp framework's NetProvider, written for this project from its callers.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies the HTTP client settings of XApi and gets the first look at every request error.
 */
public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /**
     * Returns true when the error has been dealt with and the subscriber should not see it.
     */
    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
