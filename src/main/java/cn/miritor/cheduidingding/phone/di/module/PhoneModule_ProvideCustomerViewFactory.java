/*
 * Factory for the View binding. Each get() returns the view stored in PhoneModule after a null
 * check, so a module built with a null view fails on the first lookup.
 */
package cn.miritor.cheduidingding.phone.di.module;

import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneModule_ProvideCustomerViewFactory implements Factory<PhoneConstaract.View> {
  private final PhoneModule module;

  public PhoneModule_ProvideCustomerViewFactory(PhoneModule module) {
    this.module = module;
  }

  @Override
  public PhoneConstaract.View get() {
    return provideInstance(module);
  }

  public static PhoneConstaract.View provideInstance(PhoneModule module) {
    return proxyProvideCustomerView(module);
  }

  public static PhoneModule_ProvideCustomerViewFactory create(PhoneModule module) {
    return new PhoneModule_ProvideCustomerViewFactory(module);
  }

  /**
   * The module method takes no arguments, so only the module instance is needed here.
   */
  public static PhoneConstaract.View proxyProvideCustomerView(PhoneModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCustomerView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
