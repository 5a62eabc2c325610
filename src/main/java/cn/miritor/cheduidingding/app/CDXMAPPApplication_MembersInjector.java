/*
 * Dagger member injector for the application class: create wraps an ActivityLifecycle provider,
 * and injectMembers takes one instance from it and passes it to the static
 * injectMActivityLifecycle, which writes the application's mActivityLifecycle field directly, so
 * that field must stay visible from this package.
 */
package cn.miritor.cheduidingding.app;

import cn.miritor.cheduidingding.di.integration.ActivityLifecycle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CDXMAPPApplication_MembersInjector implements MembersInjector<CDXMAPPApplication> {
  private final Provider<ActivityLifecycle> mActivityLifecycleProvider;

  public CDXMAPPApplication_MembersInjector(Provider<ActivityLifecycle> mActivityLifecycleProvider) {
    this.mActivityLifecycleProvider = mActivityLifecycleProvider;
  }

  public static MembersInjector<CDXMAPPApplication> create(
      Provider<ActivityLifecycle> mActivityLifecycleProvider) {
    return new CDXMAPPApplication_MembersInjector(mActivityLifecycleProvider);
  }

  @Override
  public void injectMembers(CDXMAPPApplication instance) {
    // The provider is asked again on every injectMembers call, so whether the same lifecycle
    // object is reused depends on how that provider is scoped.
    injectMActivityLifecycle(instance, mActivityLifecycleProvider.get());
  }

  public static void injectMActivityLifecycle(
      CDXMAPPApplication instance, ActivityLifecycle mActivityLifecycle) {
    instance.mActivityLifecycle = mActivityLifecycle;
  }
}
