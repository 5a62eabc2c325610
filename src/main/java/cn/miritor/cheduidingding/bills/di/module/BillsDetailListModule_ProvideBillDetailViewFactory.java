/*
 * Supplies the bill detail list view contract by reading it back from the held module. The path is
 * get, then provideInstance, then proxyProvideBillDetailView, with no state besides the module
 * reference.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillsDetailListModule_ProvideBillDetailViewFactory implements Factory<BillDetailListConstract.View> {
  private final BillsDetailListModule module;

  public BillsDetailListModule_ProvideBillDetailViewFactory(BillsDetailListModule module) {
    this.module = module;
  }

  @Override
  public BillDetailListConstract.View get() {
    return provideInstance(module);
  }

  public static BillDetailListConstract.View provideInstance(BillsDetailListModule module) {
    return proxyProvideBillDetailView(module);
  }

  public static BillsDetailListModule_ProvideBillDetailViewFactory create(
      BillsDetailListModule module) {
    return new BillsDetailListModule_ProvideBillDetailViewFactory(module);
  }

  public static BillDetailListConstract.View proxyProvideBillDetailView(BillsDetailListModule instance) {
    // Returns the view stored when the module was constructed. A module built with a null view
    // makes this call throw a NullPointerException.
    return Preconditions.checkNotNull(instance.provideBillDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
