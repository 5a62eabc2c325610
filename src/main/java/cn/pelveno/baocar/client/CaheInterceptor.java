/*
 * Forces cache-only lookups when AppApplication.getAPNType returns 0 for the stored Context; any
 * other value lets the request go out unchanged.
 */
package cn.pelveno.baocar.client;

import android.content.Context;

import cn.pelveno.baocar.app.AppApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存策略：没有网络时只从缓存取
 */
public class CaheInterceptor implements Interceptor {

    private Context context;

    public CaheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (AppApplication.getAPNType(context) == 0) {
            // With FORCE_CACHE, OkHttp answers only from cache; if nothing is cached, the call
            // gets a 504 response instead of going to the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
