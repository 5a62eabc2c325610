/*
 * Gives Dagger a way to obtain BillModel: create returns the single static factory, and get,
 * provideInstance or newBillModel each return a newly constructed model.
 */
package cn.miritor.cheduidingding.bills.model;

import dagger.internal.Factory;

public final class BillModel_Factory implements Factory<BillModel> {
  private static final BillModel_Factory INSTANCE = new BillModel_Factory();

  @Override
  public BillModel get() {
    return provideInstance();
  }

  public static BillModel provideInstance() {
    return new BillModel();
  }

  public static BillModel_Factory create() {
    return INSTANCE;
  }

  public static BillModel newBillModel() {
    return new BillModel();
  }
}
