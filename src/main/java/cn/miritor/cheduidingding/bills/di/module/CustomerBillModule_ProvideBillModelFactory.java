/*
 * Supplies the customer bill model contract. get calls provideInstance, which takes a
 * CustomerBillModel from the provider and passes it to proxyProvideBillModel, which then calls the
 * module's provides method. The module and provider are set in the constructor, either directly or
 * through the static create.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.CustomerBillModel;
import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerBillModule_ProvideBillModelFactory implements Factory<CustomerBillConstract.Model> {
  private final CustomerBillModule module;

  private final Provider<CustomerBillModel> modelProvider;

  public CustomerBillModule_ProvideBillModelFactory(CustomerBillModule module,
      Provider<CustomerBillModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CustomerBillConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CustomerBillConstract.Model provideInstance(CustomerBillModule module,
      Provider<CustomerBillModel> modelProvider) {
    // The provider is resolved anew on each call; the factory itself keeps no model instance.
    return proxyProvideBillModel(module, modelProvider.get());
  }

  public static CustomerBillModule_ProvideBillModelFactory create(CustomerBillModule module,
      Provider<CustomerBillModel> modelProvider) {
    return new CustomerBillModule_ProvideBillModelFactory(module, modelProvider);
  }

  public static CustomerBillConstract.Model proxyProvideBillModel(CustomerBillModule instance, CustomerBillModel model) {
    // A null result from the module causes a NullPointerException with this message here instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideBillModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
