/*
 * Dagger module that builds the app's OkHttpClient and Retrofit. The client builder is supplied
 * empty, provideClient then sets timeouts and adds the interceptors, and provideRetrofit combines
 * that client with an injected base URL and builder.
 */
package cn.miritor.cheduidingding.di.module;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 提供全局的 OkHttpClient 与 Retrofit
 */
@Module
public class ClientModule {

    /**
     * Seconds, used for both the connect and the read timeouts; the write timeout keeps the
     * builder default.
     */
    private static final int TIME_OUT = 20;

    @Singleton
    @Provides
    OkHttpClient.Builder provideClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * @param interceptors GlobeConfigModule 提供的拦截器，按顺序加入
     */
    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder, List<Interceptor> interceptors) {
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS);
        // Interceptors are added in list order, which is the order in which they see each request.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client, HttpUrl httpUrl) {
        // The Gson converter maps bodies to beans, and the RxJava2 adapter lets interface methods
        // return Observables.
        return builder.baseUrl(httpUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
