/*
 * Builds ActivityLifecycle objects for Dagger, each one given the AppManager its provider yields
 * at build time. get and provideInstance resolve the provider, while newActivityLifecycle takes an
 * AppManager directly.
 */
package cn.miritor.cheduidingding.di.integration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLifecycle_Factory implements Factory<ActivityLifecycle> {
  private final Provider<AppManager> appManagerProvider;

  public ActivityLifecycle_Factory(Provider<AppManager> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ActivityLifecycle get() {
    return provideInstance(appManagerProvider);
  }

  public static ActivityLifecycle provideInstance(Provider<AppManager> appManagerProvider) {
    // The provider is asked on every build, so each get() makes a new ActivityLifecycle. Whether
    // they share one AppManager depends on the provider.
    return new ActivityLifecycle(appManagerProvider.get());
  }

  public static ActivityLifecycle_Factory create(Provider<AppManager> appManagerProvider) {
    return new ActivityLifecycle_Factory(appManagerProvider);
  }

  public static ActivityLifecycle newActivityLifecycle(AppManager appManager) {
    return new ActivityLifecycle(appManager);
  }
}
