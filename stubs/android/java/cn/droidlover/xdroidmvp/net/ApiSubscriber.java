// Stand-in for the XDroidMvp framework's ApiSubscriber, written for this project from its callers.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of a request: turns any error into a NetError (0 parse error, 1 no connection,
 * 5 other network error, 6 HTTP error status; a NetError passes as it is), lets the registered
 * NetProvider handle it first, and hands it to onFail otherwise.
 */
public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ClassCastException
                || e instanceof ParseException
                || e instanceof com.google.gson.stream.MalformedJsonException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof HttpException) {
            error = new NetError(e, NetError.ServerError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }

        NetProvider provider = XApi.getCommonProvider();
        if (provider != null && provider.handleError(error)) {
            return;
        }
        onFail(error);
    }

    protected abstract void onFail(NetError error);

    @Override
    public void onComplete() {
    }
}
