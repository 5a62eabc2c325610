/*
 * Supplies the bills view contract by delegating from get through provideInstance to
 * proxyProvideBillsView, which reads the view held by the module.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.mvp.BillConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillsModule_ProvideBillsViewFactory implements Factory<BillConstract.View> {
  private final BillsModule module;

  public BillsModule_ProvideBillsViewFactory(BillsModule module) {
    this.module = module;
  }

  @Override
  public BillConstract.View get() {
    return provideInstance(module);
  }

  public static BillConstract.View provideInstance(BillsModule module) {
    return proxyProvideBillsView(module);
  }

  public static BillsModule_ProvideBillsViewFactory create(BillsModule module) {
    return new BillsModule_ProvideBillsViewFactory(module);
  }

  public static BillConstract.View proxyProvideBillsView(BillsModule instance) {
    // Hands back the module's view reference and throws a NullPointerException with this message
    // if it is null.
    return Preconditions.checkNotNull(instance.provideBillsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
