/*
 * Supplies BillDetailListModel instances to Dagger: create returns the one static factory object,
 * while get, provideInstance and newBillDetailListModel each construct a fresh model, so the
 * factory caches no model.
 */
package cn.miritor.cheduidingding.bills.model;

import dagger.internal.Factory;

public final class BillDetailListModel_Factory implements Factory<BillDetailListModel> {
  private static final BillDetailListModel_Factory INSTANCE = new BillDetailListModel_Factory();

  @Override
  public BillDetailListModel get() {
    return provideInstance();
  }

  public static BillDetailListModel provideInstance() {
    return new BillDetailListModel();
  }

  public static BillDetailListModel_Factory create() {
    return INSTANCE;
  }

  public static BillDetailListModel newBillDetailListModel() {
    return new BillDetailListModel();
  }
}
