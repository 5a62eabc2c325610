/*
 * Stateless Dagger factory for CustomerListModel: create returns one shared factory, while get,
 * provideInstance and newCustomerListModel each construct a fresh model, so caching is left to
 * wrappers such as DoubleCheck.
 */
package cn.miritor.cheduidingding.customer.model;

import dagger.internal.Factory;

public final class CustomerListModel_Factory implements Factory<CustomerListModel> {
  private static final CustomerListModel_Factory INSTANCE = new CustomerListModel_Factory();

  @Override
  public CustomerListModel get() {
    return provideInstance();
  }

  public static CustomerListModel provideInstance() {
    return new CustomerListModel();
  }

  public static CustomerListModel_Factory create() {
    return INSTANCE;
  }

  public static CustomerListModel newCustomerListModel() {
    return new CustomerListModel();
  }
}
