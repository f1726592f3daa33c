// Stand-in for the XDroidMvp framework's IModel, written for this project from its callers.
package cn.droidlover.xdroidmvp.net;

/**
 * A response model that reports its own state to XApi.getApiTransformer().
 */
public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
