/*
 * Dagger factory for CustomerPresenter, built from a model provider and a view provider. get()
 * reads both providers again on every call, so any reuse of instances comes from the scoping
 * applied around this factory. create wraps the providers, and newCustomerPresenter builds a
 * presenter straight from ready instances.
 */
package cn.miritor.cheduidingding.customer.presenter;

import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerPresenter_Factory implements Factory<CustomerPresenter> {
  private final Provider<CustomerConstract.Model> modelProvider;

  private final Provider<CustomerConstract.View> rootViewProvider;

  public CustomerPresenter_Factory(Provider<CustomerConstract.Model> modelProvider,
      Provider<CustomerConstract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public CustomerPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static CustomerPresenter provideInstance(
      Provider<CustomerConstract.Model> modelProvider,
      Provider<CustomerConstract.View> rootViewProvider) {
    // The model is resolved before the view, matching the presenter constructor's order.
    return new CustomerPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static CustomerPresenter_Factory create(
      Provider<CustomerConstract.Model> modelProvider,
      Provider<CustomerConstract.View> rootViewProvider) {
    return new CustomerPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static CustomerPresenter newCustomerPresenter(CustomerConstract.Model model, CustomerConstract.View rootView) {
    return new CustomerPresenter(model, rootView);
  }
}
