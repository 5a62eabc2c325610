/*
 * Hands GlobeHttpHandler to Dagger by calling GlobeConfigModule.provideGlobeHttpHandler. That
 * method takes no arguments, so this factory has no providers to resolve. Each get() asks the
 * module again.
 */
package cn.miritor.cheduidingding.di.module;

import cn.miritor.cheduidingding.http.GlobeHttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobeConfigModule_ProvideGlobeHttpHandlerFactory implements Factory<GlobeHttpHandler> {
  private final GlobeConfigModule module;

  public GlobeConfigModule_ProvideGlobeHttpHandlerFactory(GlobeConfigModule module) {
    this.module = module;
  }

  @Override
  public GlobeHttpHandler get() {
    return provideInstance(module);
  }

  public static GlobeHttpHandler provideInstance(GlobeConfigModule module) {
    return proxyProvideGlobeHttpHandler(module);
  }

  public static GlobeConfigModule_ProvideGlobeHttpHandlerFactory create(GlobeConfigModule module) {
    return new GlobeConfigModule_ProvideGlobeHttpHandlerFactory(module);
  }

  public static GlobeHttpHandler proxyProvideGlobeHttpHandler(GlobeConfigModule instance) {
    // The module must not return null here. A null result makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideGlobeHttpHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
