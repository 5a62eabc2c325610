/*
 * Factory that returns the view stored in a CustomerModule on each get, delegating to
 * provideCustomerView. The constructor and create only keep the module; nothing is read until get.
 */
package cn.miritor.cheduidingding.customer.di.module;

import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerModule_ProvideCustomerViewFactory
    implements Factory<CustomerConstract.View> {
  private final CustomerModule module;

  public CustomerModule_ProvideCustomerViewFactory(CustomerModule module) {
    this.module = module;
  }

  @Override
  public CustomerConstract.View get() {
    return provideInstance(module);
  }

  public static CustomerConstract.View provideInstance(CustomerModule module) {
    return proxyProvideCustomerView(module);
  }

  public static CustomerModule_ProvideCustomerViewFactory create(CustomerModule module) {
    return new CustomerModule_ProvideCustomerViewFactory(module);
  }

  public static CustomerConstract.View proxyProvideCustomerView(CustomerModule instance) {
    // If the module was built with a null view, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideCustomerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
