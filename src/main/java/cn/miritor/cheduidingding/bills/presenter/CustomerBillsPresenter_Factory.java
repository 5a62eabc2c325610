/*
 * Builds CustomerBillsPresenter instances from a model provider and a view provider. A factory
 * instance keeps both providers, and get() resolves them on every call, so each get() returns a
 * new presenter rather than a cached one. The static helpers let callers build a presenter either
 * from providers or from objects they have already resolved.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerBillsPresenter_Factory implements Factory<CustomerBillsPresenter> {
  private final Provider<CustomerBillConstract.Model> modelProvider;

  private final Provider<CustomerBillConstract.View> rootViewProvider;

  public CustomerBillsPresenter_Factory(
      Provider<CustomerBillConstract.Model> modelProvider,
      Provider<CustomerBillConstract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public CustomerBillsPresenter get() {
    // Delegates to the static helper so that the instance path and the static path build the
    // presenter the same way.
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static CustomerBillsPresenter provideInstance(
      Provider<CustomerBillConstract.Model> modelProvider,
      Provider<CustomerBillConstract.View> rootViewProvider) {
    // Java evaluates arguments left to right, so the model provider is resolved before the view
    // provider.
    return new CustomerBillsPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static CustomerBillsPresenter_Factory create(
      Provider<CustomerBillConstract.Model> modelProvider,
      Provider<CustomerBillConstract.View> rootViewProvider) {
    return new CustomerBillsPresenter_Factory(modelProvider, rootViewProvider);
  }

  // Skips both providers; the caller passes in the model and the view directly.
  public static CustomerBillsPresenter newCustomerBillsPresenter(CustomerBillConstract.Model model,
      CustomerBillConstract.View rootView) {
    return new CustomerBillsPresenter(model, rootView);
  }
}
