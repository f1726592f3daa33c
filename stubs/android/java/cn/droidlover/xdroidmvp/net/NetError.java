// Stand-in for the XDroidMvp framework's NetError, written for this project from its callers.
package cn.droidlover.xdroidmvp.net;

/**
 * A failed request with its kind: 0 parse error, 1 no connection, 2 auth error, 3 no data,
 * 4 business error (message from the server), 5 other network error, 6 server error.
 */
public class NetError extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;
    public static final int ServerError = 6;

    private Throwable exception;
    private int type = NoConnectError;

    public NetError(Throwable exception, int type) {
        super(exception);
        this.exception = exception;
        this.type = type;
    }

    public NetError(String detailMessage, int type) {
        super(detailMessage);
        this.type = type;
    }

    @Override
    public String getMessage() {
        if (exception != null) {
            return exception.getMessage();
        }
        return super.getMessage();
    }

    public int getType() {
        return type;
    }
}
