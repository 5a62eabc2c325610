/*
 * Builds the app-wide Dagger component once at process start, on top of the base application's own
 * setup, and then uses it to fill this object's injected fields. The component's modules get this
 * Application as their context, and pages later fetch the component through getAppComponent to
 * build their own.
 */
package cn.miritor.cheduidingding.app;

import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.component.DaggerAppComponent;
import cn.miritor.cheduidingding.di.integration.ActivityLifecycle;
import cn.miritor.cheduidingding.di.module.AppModule;
import cn.miritor.cheduidingding.di.module.ClientModule;
import cn.miritor.cheduidingding.di.module.GlobeConfigModule;
import cn.pelveno.baocar.app.AppApplication;

import javax.inject.Inject;

/**
 * 车队叮叮的 Application：在 AppApplication 之上建立 Dagger 的全局组件。
 */
public class CDXMAPPApplication extends AppApplication {

    @Inject
    ActivityLifecycle mActivityLifecycle;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .clientModule(new ClientModule())
                .globeConfigModule(new GlobeConfigModule())
                .build();
        // Must run before the registration below: this call is what sets mActivityLifecycle, so
        // registering first would pass a field that is still unset.
        mAppComponent.inject(this);
        registerActivityLifecycleCallbacks(mActivityLifecycle);
    }

    /** 全局组件，页面的 setupActivityComponent/setupFragmentComponent 用它建立自己的组件 */
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
