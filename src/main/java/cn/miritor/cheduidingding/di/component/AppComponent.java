/*
 * Declares the application-scoped Dagger component over four modules. It exposes one shared
 * Application, OkHttpClient, Gson, cache File and status-bar attribute map, plus an inject method
 * for the application class.
 */
package cn.miritor.cheduidingding.di.component;

import android.app.Application;

import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.di.module.AppModule;
import cn.miritor.cheduidingding.di.module.ClientModule;
import cn.miritor.cheduidingding.di.module.GlobeConfigModule;
import cn.miritor.cheduidingding.di.module.ImageModule;

import com.google.gson.Gson;

import dagger.Component;

import java.io.File;
import java.util.HashMap;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {AppModule.class, ClientModule.class, ImageModule.class, GlobeConfigModule.class})
public interface AppComponent {

    //返回一个Application
    Application Application();

    //获取到okhttp对象
    OkHttpClient okHttpClient();

    //提供和应用生命周期一样长的Gson
    Gson gson();

    File cacheFile();

    HashMap<String, Integer> statusBarAttr();

    // Fills the injectable fields of the given application object; DaggerAppComponent sets its
    // ActivityLifecycle.
    void inject(CDXMAPPApplication cdxmappApplication);
}
