/*
 * Reads a JVM system property on every request, so setting or clearing it affects the next call
 * without rebuilding the client.
 */
package cn.pelveno.baocar.client;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 所有请求的公共处理：设置了系统属性 api.server（例如 http://127.0.0.1:8080/）时，
 * 请求的 scheme、host、port 换成它的，路径和参数不变；没有设置时请求原样发出。
 */
public class CommonInterceptor implements Interceptor {

    public static final String API_SERVER = "api.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(API_SERVER);
        if (server != null && server.length() > 0) {
            // HttpUrl.get throws IllegalArgumentException for a value that is not a valid http or
            // https URL, and that exception fails the request.
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
