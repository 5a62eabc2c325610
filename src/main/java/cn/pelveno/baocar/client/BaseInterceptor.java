/*
 * Adds a fixed set of headers to every outgoing request, and a null map leaves requests unchanged.
 */
package cn.pelveno.baocar.client;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上构造时传入的请求头
 */
public class BaseInterceptor implements Interceptor {

    /**
     * Held by reference, so later changes made by its owner show up in the next request.
     */
    private Map<String, String> headers;

    public BaseInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any existing header with the same name rather than adding a
                // second one.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
