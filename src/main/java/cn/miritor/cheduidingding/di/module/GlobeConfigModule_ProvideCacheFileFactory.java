/*
 * Gives Dagger the cache directory File by passing the Application from its provider to
 * GlobeConfigModule.provideCacheFile. Each get() fetches the Application again and calls the
 * module again. A null File ends in a NullPointerException.
 */
package cn.miritor.cheduidingding.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class GlobeConfigModule_ProvideCacheFileFactory implements Factory<File> {
  private final GlobeConfigModule module;

  private final Provider<Application> applicationProvider;

  public GlobeConfigModule_ProvideCacheFileFactory(
      GlobeConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, applicationProvider);
  }

  public static File provideInstance(
      GlobeConfigModule module, Provider<Application> applicationProvider) {
    return proxyProvideCacheFile(module, applicationProvider.get());
  }

  /**
   * Stores the module and provider without calling either.
   */
  public static GlobeConfigModule_ProvideCacheFileFactory create(
      GlobeConfigModule module, Provider<Application> applicationProvider) {
    return new GlobeConfigModule_ProvideCacheFileFactory(module, applicationProvider);
  }

  /**
   * Static path for callers that already have the Application. The module decides the directory,
   * and this code only rejects null.
   */
  public static File proxyProvideCacheFile(GlobeConfigModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideCacheFile(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
