/*
 * Implements AppComponent as a Dagger object graph. The Builder collects the modules and build
 * checks them; initialize then wraps every factory in DoubleCheck, so each binding is created
 * once, on its first get, and reused for the component's lifetime. Providers that depend on others
 * receive those providers, not instances: the OkHttpClient is built from the client builder and
 * the interceptor list, the cache file and AppManager from the Application, and ActivityLifecycle
 * from AppManager. The public accessors and inject work by calling get on these providers.
 */
package cn.miritor.cheduidingding.di.component;

import android.app.Application;

import cn.miritor.cheduidingding.app.CDXMAPPApplication;
import cn.miritor.cheduidingding.app.CDXMAPPApplication_MembersInjector;
import cn.miritor.cheduidingding.di.integration.ActivityLifecycle;
import cn.miritor.cheduidingding.di.integration.ActivityLifecycle_Factory;
import cn.miritor.cheduidingding.di.integration.AppManager;
import cn.miritor.cheduidingding.di.integration.AppManager_Factory;
import cn.miritor.cheduidingding.di.module.AppModule;
import cn.miritor.cheduidingding.di.module.AppModule_ProvideApplicationFactory;
import cn.miritor.cheduidingding.di.module.AppModule_ProvideGsonFactory;
import cn.miritor.cheduidingding.di.module.ClientModule;
import cn.miritor.cheduidingding.di.module.ClientModule_ProvideClientBuilderFactory;
import cn.miritor.cheduidingding.di.module.ClientModule_ProvideClientFactory;
import cn.miritor.cheduidingding.di.module.GlobeConfigModule;
import cn.miritor.cheduidingding.di.module.GlobeConfigModule_ProvideCacheFileFactory;
import cn.miritor.cheduidingding.di.module.GlobeConfigModule_ProvideInterceptorsFactory;
import cn.miritor.cheduidingding.di.module.GlobeConfigModule_ProvideStatusBarAttrFactory;
import cn.miritor.cheduidingding.di.module.ImageModule;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<OkHttpClient.Builder> provideClientBuilderProvider;

  private Provider<List<Interceptor>> provideInterceptorsProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<HashMap<String, Integer>> provideStatusBarAttrProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<ActivityLifecycle> activityLifecycleProvider;

  /**
   * Reached only through Builder.build, which has already checked or defaulted the modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideClientBuilderProvider =
        DoubleCheck.provider(ClientModule_ProvideClientBuilderFactory.create(builder.clientModule));
    this.provideInterceptorsProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideInterceptorsFactory.create(builder.globeConfigModule));
    // The client factory receives the builder and interceptor providers, so neither is created
    // until the first OkHttpClient is requested.
    this.provideClientProvider =
        DoubleCheck.provider(
            ClientModule_ProvideClientFactory.create(
                builder.clientModule,
                provideClientBuilderProvider,
                provideInterceptorsProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // The cache file is derived from the Application, so the first request for the file also
    // creates the Application binding if it is not yet made.
    this.provideCacheFileProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideCacheFileFactory.create(
                builder.globeConfigModule, provideApplicationProvider));
    this.provideStatusBarAttrProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideStatusBarAttrFactory.create(builder.globeConfigModule));
    this.appManagerProvider =
        DoubleCheck.provider(AppManager_Factory.create(provideApplicationProvider));
    this.activityLifecycleProvider =
        DoubleCheck.provider(ActivityLifecycle_Factory.create(appManagerProvider));
  }

  @Override
  public Application Application() {
    // The first call asks AppModule for the Application; later calls return that same object.
    return provideApplicationProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideClientProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public File cacheFile() {
    return provideCacheFileProvider.get();
  }

  @Override
  public HashMap<String, Integer> statusBarAttr() {
    return provideStatusBarAttrProvider.get();
  }

  @Override
  public void inject(CDXMAPPApplication cdxmappApplication) {
    injectCDXMAPPApplication(cdxmappApplication);
  }

  private CDXMAPPApplication injectCDXMAPPApplication(CDXMAPPApplication instance) {
    // The ActivityLifecycle it obtains pulls in AppManager and, through it, the Application,
    // creating whichever is not yet made.
    CDXMAPPApplication_MembersInjector.injectMActivityLifecycle(
        instance, activityLifecycleProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private ClientModule clientModule;

    private GlobeConfigModule globeConfigModule;

    private Builder() {}

    /**
     * appModule and globeConfigModule must be set beforehand, or an IllegalStateException names
     * the missing class; clientModule falls back to a new ClientModule. For example,
     * builder().appModule(a).globeConfigModule(g).build() succeeds, while omitting
     * globeConfigModule throws.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (globeConfigModule == null) {
        throw new IllegalStateException(
            GlobeConfigModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull makes a null module fail here, at the setter, rather than later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    /** @deprecated non-functional method, the module is not used by this component. */
    @Deprecated
    public Builder imageModule(ImageModule imageModule) {
      Preconditions.checkNotNull(imageModule);
      return this;
    }

    /**
     * Required: build throws if this setter was never called.
     */
    public Builder globeConfigModule(GlobeConfigModule globeConfigModule) {
      this.globeConfigModule = Preconditions.checkNotNull(globeConfigModule);
      return this;
    }
  }
}
