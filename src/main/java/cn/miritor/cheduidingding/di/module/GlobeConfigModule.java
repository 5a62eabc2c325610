/*
 * Dagger module supplying global settings: the interceptor list used by ClientModule, the app
 * cache directory, a status-bar attribute map and the GlobeHttpHandler.EMPTY handler.
 */
package cn.miritor.cheduidingding.di.module;

import android.app.Application;

import cn.miritor.cheduidingding.http.GlobeHttpHandler;
import cn.pelveno.baocar.client.CommonInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Interceptor;

/**
 * 全局配置：网络拦截器、缓存目录、状态栏属性、Http 全局处理
 */
@Module
public class GlobeConfigModule {

    @Singleton
    @Provides
    List<Interceptor> provideInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        // 与 RetrofitClient 的请求一样，按 api.server 设置改写请求地址
        interceptors.add(new CommonInterceptor());
        return interceptors;
    }

    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        // Application.getCacheDir, the app's private cache directory.
        return application.getCacheDir();
    }

    @Singleton
    @Provides
    HashMap<String, Integer> provideStatusBarAttr() {
        // Starts empty, and nothing here puts entries into it.
        return new HashMap<>();
    }

    @Singleton
    @Provides
    GlobeHttpHandler provideGlobeHttpHandler() {
        return GlobeHttpHandler.EMPTY;
    }
}
