/*
 * Dagger module supplying the Application given to its constructor and a Gson, both marked
 * singleton.
 */
package cn.miritor.cheduidingding.di.module;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Singleton
    @Provides
    public Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    public Gson provideGson() {
        // A new Gson on each call; the @Singleton mark is what limits it to one.
        return new Gson();
    }
}
