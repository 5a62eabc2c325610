/*
 * Dagger factory that builds an AppManager from an Application provider.
 */
package cn.miritor.cheduidingding.di.integration;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppManager_Factory implements Factory<AppManager> {
  private final Provider<Application> applicationProvider;

  public AppManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppManager get() {
    return provideInstance(applicationProvider);
  }

  public static AppManager provideInstance(Provider<Application> applicationProvider) {
    // Each call constructs a new AppManager; this factory keeps no instance of its own.
    return new AppManager(applicationProvider.get());
  }

  /**
   * Static entry point that wires the factory to a provider.
   */
  public static AppManager_Factory create(Provider<Application> applicationProvider) {
    return new AppManager_Factory(applicationProvider);
  }
}
