/*
 * Supplies the bill detail view contract by delegating from get through provideInstance to
 * proxyProvideBillDetailView. The only state is the module that already holds the view.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.mvp.BillDetailConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillsDetailModule_ProvideBillDetailViewFactory implements Factory<BillDetailConstract.View> {
  private final BillsDetailModule module;

  public BillsDetailModule_ProvideBillDetailViewFactory(BillsDetailModule module) {
    this.module = module;
  }

  @Override
  public BillDetailConstract.View get() {
    return provideInstance(module);
  }

  public static BillDetailConstract.View provideInstance(BillsDetailModule module) {
    return proxyProvideBillDetailView(module);
  }

  public static BillsDetailModule_ProvideBillDetailViewFactory create(BillsDetailModule module) {
    return new BillsDetailModule_ProvideBillDetailViewFactory(module);
  }

  public static BillDetailConstract.View proxyProvideBillDetailView(BillsDetailModule instance) {
    // Fails with a NullPointerException when the module's view field is null, so the module needs
    // a non-null view before this is first called.
    return Preconditions.checkNotNull(instance.provideBillDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
