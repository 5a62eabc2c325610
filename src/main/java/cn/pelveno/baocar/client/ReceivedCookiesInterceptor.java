/*
 * OkHttp interceptor that lets the request run, then copies any Authorization response header into
 * SPUtil under the token key and returns the response unchanged. It is the saving side of the
 * token that AddCookiesInterceptor reads and adds to later requests, so a token the server returns
 * is sent on the next call.
 */
package cn.pelveno.baocar.client;

import android.content.Context;
import android.util.Log;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ReceivedCookiesInterceptor implements Interceptor {
    private Context context;

    public ReceivedCookiesInterceptor(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request has to proceed first, because the headers are read from the response it
        // returns.
        Response originalResponse = chain.proceed(chain.request());

        //这里获取请求返回的cookie
        Log.i("devlog",originalResponse.headers("Authorization").isEmpty()+"为空");

        // When the response carries no Authorization header, nothing is written and the previously
        // saved token stays.
        if (!originalResponse.headers("Authorization").isEmpty()) {
            final StringBuffer cookieBuffer = new StringBuffer();
            String cookie = null;
            // Each Authorization value is written to the same token key in header order, so with
            // several headers the last one is the last written.
            rx.Observable.from(originalResponse.headers("Authorization")).map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    return s;
                }
            }).subscribe(new Action1<String>() {
                @Override
                public void call(String tokens) {
                    Log.i("adsdd", "cookie");
                    Log.i("adsdd", cookieBuffer.toString());
                    SPUtil.put(AppApplication.getAppContext(),"token",tokens);

                }
            });
            Log.i("adsdd", "cookie" + cookie);

            Log.i("adsdd", cookieBuffer.toString() + "aaaa");
        }

        Log.i("adsdd", "cookie" + null);


        Log.i("adsdd", originalResponse.headers("Authorization").isEmpty()+"为空");
        // The response is returned untouched; only the stored token changes.
        return originalResponse;

    }
}
