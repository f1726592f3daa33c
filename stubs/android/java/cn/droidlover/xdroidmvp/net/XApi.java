// Stand-in for the XDroidMvp framework's XApi, written for this project from its callers.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.XDroidConf;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit instances (Gson bodies, RxJava2 call adapter when asked) over one OkHttp client
 * per base URL, configured by the registered NetProvider, and offers the transformers every
 * request is composed with.
 */
public class XApi {

    private static final long DEFAULT_CONNECT_TIMEOUT_MILLS = 10 * 1000L;
    private static final long DEFAULT_READ_TIMEOUT_MILLS = 10 * 1000L;

    private static NetProvider sProvider;
    private static volatile XApi instance;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private final Map<String, OkHttpClient> clientMap = new HashMap<>();

    private XApi() {
    }

    public static XApi getInstance() {
        if (instance == null) {
            synchronized (XApi.class) {
                if (instance == null) {
                    instance = new XApi();
                }
            }
        }
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }

    static NetProvider getCommonProvider() {
        return sProvider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + "|" + useRx;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient(baseUrl))
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.build();
        retrofitMap.put(key, retrofit);
        return retrofit;
    }

    private OkHttpClient getClient(String baseUrl) {
        OkHttpClient client = clientMap.get(baseUrl);
        if (client != null) {
            return client;
        }
        NetProvider provider = sProvider;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connectTimeout = DEFAULT_CONNECT_TIMEOUT_MILLS;
        long readTimeout = DEFAULT_READ_TIMEOUT_MILLS;
        if (provider != null) {
            if (provider.configConnectTimeoutMills() > 0) {
                connectTimeout = provider.configConnectTimeoutMills();
            }
            if (provider.configReadTimeoutMills() > 0) {
                readTimeout = provider.configReadTimeoutMills();
            }
        }
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);

        if (provider != null) {
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            provider.configHttps(builder);

            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = handler.onBeforeRequest(chain.request(), chain);
                        Response response = chain.proceed(request != null ? request : chain.request());
                        Response handled = handler.onAfterRequest(response, chain);
                        return handled != null ? handled : response;
                    }
                });
            }

            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    if (interceptor != null) {
                        builder.addInterceptor(interceptor);
                    }
                }
            }

            if (provider.configLogEnable()) {
                builder.addInterceptor(new LogInterceptor());
            }
        }
        client = builder.build();
        clientMap.put(baseUrl, client);
        return client;
    }

    /**
     * Turns a model that reports no data, an auth error or a business error into the matching
     * NetError (types 3, 2 and 4); other models pass through.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model == null || model.isNull()) {
                return Flowable.error(new NetError(model == null ? "" : model.getErrorMsg(), NetError.NoDataError));
            } else if (model.isAuthError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
            } else if (model.isBizError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            return Flowable.just(model);
        });
    }

    /**
     * Runs the request on the IO scheduler and delivers its results on the main thread.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs each request line and the response code with its time.
     */
    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Log.d(XDroidConf.getLogTag(), "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            Log.d(XDroidConf.getLogTag(), "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        }
    }
}
