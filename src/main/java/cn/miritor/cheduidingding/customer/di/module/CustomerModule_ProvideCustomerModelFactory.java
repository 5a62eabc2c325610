/*
 * Adapts CustomerModule.provideCustomerModel into a Factory. Each get pulls a CustomerListModel
 * from the supplied provider, passes it through the module method and rejects a null result. The
 * factory caches nothing itself; DaggerCustomerComponent wraps it in DoubleCheck so only one model
 * is handed out per component.
 */
package cn.miritor.cheduidingding.customer.di.module;

import cn.miritor.cheduidingding.customer.model.CustomerListModel;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerModule_ProvideCustomerModelFactory
    implements Factory<CustomerConstract.Model> {
  private final CustomerModule module;

  private final Provider<CustomerListModel> modelProvider;

  public CustomerModule_ProvideCustomerModelFactory(
      CustomerModule module, Provider<CustomerListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CustomerConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CustomerConstract.Model provideInstance(
      CustomerModule module, Provider<CustomerListModel> modelProvider) {
    // modelProvider.get() runs on every call, and CustomerListModel_Factory builds a new model
    // each time, so an outer cache is what keeps the instance single.
    return proxyProvideCustomerModel(module, modelProvider.get());
  }

  public static CustomerModule_ProvideCustomerModelFactory create(
      CustomerModule module, Provider<CustomerListModel> modelProvider) {
    return new CustomerModule_ProvideCustomerModelFactory(module, modelProvider);
  }

  public static CustomerConstract.Model proxyProvideCustomerModel(CustomerModule instance, CustomerListModel model) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        instance.provideCustomerModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
