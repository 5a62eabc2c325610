/*
 * Supplies a HashMap from String keys to Integer values, produced by
 * GlobeConfigModule.provideStatusBarAttr with no other inputs. get(), provideInstance and the
 * static proxy all end in the same module call.
 */
package cn.miritor.cheduidingding.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class GlobeConfigModule_ProvideStatusBarAttrFactory
    implements Factory<HashMap<String, Integer>> {
  private final GlobeConfigModule module;

  public GlobeConfigModule_ProvideStatusBarAttrFactory(GlobeConfigModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, Integer> get() {
    return provideInstance(module);
  }

  public static HashMap<String, Integer> provideInstance(GlobeConfigModule module) {
    return proxyProvideStatusBarAttr(module);
  }

  public static GlobeConfigModule_ProvideStatusBarAttrFactory create(GlobeConfigModule module) {
    return new GlobeConfigModule_ProvideStatusBarAttrFactory(module);
  }

  public static HashMap<String, Integer> proxyProvideStatusBarAttr(GlobeConfigModule instance) {
    // Null throws NullPointerException, but an empty map passes. Whether callers share one map
    // depends on the module returning the same instance.
    return Preconditions.checkNotNull(
        instance.provideStatusBarAttr(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
