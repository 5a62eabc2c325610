/*
 * Provides CustomerBillModel to Dagger; the static INSTANCE is the only factory object create
 * hands out, and get, provideInstance and newCustomerBillModel each construct a new model.
 */
package cn.miritor.cheduidingding.bills.model;

import dagger.internal.Factory;

public final class CustomerBillModel_Factory implements Factory<CustomerBillModel> {
  private static final CustomerBillModel_Factory INSTANCE = new CustomerBillModel_Factory();

  @Override
  public CustomerBillModel get() {
    return provideInstance();
  }

  public static CustomerBillModel provideInstance() {
    return new CustomerBillModel();
  }

  public static CustomerBillModel_Factory create() {
    return INSTANCE;
  }

  public static CustomerBillModel newCustomerBillModel() {
    return new CustomerBillModel();
  }
}
