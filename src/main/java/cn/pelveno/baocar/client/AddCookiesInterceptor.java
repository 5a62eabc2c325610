/*
 * OkHttp interceptor that reads the saved token from SPUtil and adds it as the Authorization
 * header, together with fixed from and version headers, to each outgoing request before passing it
 * on.
 */
package cn.pelveno.baocar.client;

import android.content.Context;

import cn.pelveno.baocar.app.AppApplication;
import cn.pelveno.baocar.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;

public class AddCookiesInterceptor implements Interceptor {
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        //从SP里读取token并添加到当前请求头中
        final Request.Builder builder = chain.request().newBuilder();


        // RxJava 1 just emits synchronously on subscribe when no scheduler is set, so the headers
        // are already on the builder when build runs below. When no token is saved, the default
        // given to SPUtil.get is sent as Authorization.
        rx.Observable.just((String) SPUtil.get(AppApplication.getAppContext(), "token", ""))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String token) {
                        builder.addHeader("Authorization", token);
                        builder.addHeader("from", "saas_android");
                        builder.addHeader("version", "1.3.0");
                    }
                });
        // A new request is built from the copied builder, so the original request object is left
        // as it was.
        return chain.proceed(builder.build());
    }
}
