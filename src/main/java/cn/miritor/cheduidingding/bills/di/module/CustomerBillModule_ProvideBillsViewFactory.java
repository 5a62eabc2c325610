/*
 * Supplies the customer bill view contract by passing the held module from get through
 * provideInstance to proxyProvideBillsView.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerBillModule_ProvideBillsViewFactory implements Factory<CustomerBillConstract.View> {
  private final CustomerBillModule module;

  public CustomerBillModule_ProvideBillsViewFactory(CustomerBillModule module) {
    this.module = module;
  }

  @Override
  public CustomerBillConstract.View get() {
    return provideInstance(module);
  }

  public static CustomerBillConstract.View provideInstance(CustomerBillModule module) {
    return proxyProvideBillsView(module);
  }

  public static CustomerBillModule_ProvideBillsViewFactory create(CustomerBillModule module) {
    return new CustomerBillModule_ProvideBillsViewFactory(module);
  }

  public static CustomerBillConstract.View proxyProvideBillsView(CustomerBillModule instance) {
    // Returns the view stored in the module, and throws a NullPointerException with this message
    // when that field is null.
    return Preconditions.checkNotNull(instance.provideBillsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
