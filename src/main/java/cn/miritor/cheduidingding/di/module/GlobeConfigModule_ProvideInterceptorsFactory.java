/*
 * Supplies the List<Interceptor> by calling GlobeConfigModule.provideInterceptors each time get()
 * runs. ClientModule_ProvideClientFactory takes a provider of this same list type when building
 * the client.
 */
package cn.miritor.cheduidingding.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

public final class GlobeConfigModule_ProvideInterceptorsFactory implements Factory<List<Interceptor>> {
  private final GlobeConfigModule module;

  public GlobeConfigModule_ProvideInterceptorsFactory(GlobeConfigModule module) {
    this.module = module;
  }

  @Override
  public List<Interceptor> get() {
    return provideInstance(module);
  }

  public static List<Interceptor> provideInstance(GlobeConfigModule module) {
    return proxyProvideInterceptors(module);
  }

  public static GlobeConfigModule_ProvideInterceptorsFactory create(GlobeConfigModule module) {
    return new GlobeConfigModule_ProvideInterceptorsFactory(module);
  }

  public static List<Interceptor> proxyProvideInterceptors(GlobeConfigModule instance) {
    // Null is rejected, so a module with no interceptors must return an empty list instead.
    return Preconditions.checkNotNull(
        instance.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
