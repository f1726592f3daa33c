/*
 * Plugs fastjson into Retrofit: each request body is serialized to JSON bytes with a fixed UTF-8
 * JSON media type, and each response body is parsed into the method's declared return type. Both
 * factory methods always return a converter and never null. Retrofit uses the first factory that
 * accepts a type, so any converter factory added after this one is never consulted.
 */
package com.quadalio.qfim.http.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 的 FastJson 转换: 请求体写为 JSON, 响应体按返回类型解析.
 */
public class FastJsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    /**
     * Private, so instances come only through create().
     */
    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The full generic Type is kept, so fastjson can fill parameterized results such as
        // BaseEntity<TokenEntity>.
        return new ResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        return new RequestConverter<>();
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Reads the whole body into a string before parsing; a malformed body makes
                // fastjson throw, and the finally block still runs.
                return JSON.parseObject(value.string(), type);
            } finally {
                // Closing in finally releases the connection even when reading or parsing fails.
                value.close();
            }
        }
    }

    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) {
            // Annotations are ignored, so every body parameter is sent as JSON, whatever its type.
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
        }
    }
}
