/*
 * Adapts ProfitModule.provideBillsView to a Provider, returning the view stored in the module and
 * failing fast on null.
 */
package cn.miritor.cheduidingding.profit.di.module;

import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfitModule_ProvideBillsViewFactory
    implements Factory<ProfitConstract.View> {
  private final ProfitModule module;

  public ProfitModule_ProvideBillsViewFactory(ProfitModule module) {
    this.module = module;
  }

  @Override
  public ProfitConstract.View get() {
    return provideInstance(module);
  }

  public static ProfitConstract.View provideInstance(ProfitModule module) {
    return proxyProvideBillsView(module);
  }

  public static ProfitModule_ProvideBillsViewFactory create(ProfitModule module) {
    return new ProfitModule_ProvideBillsViewFactory(module);
  }

  /** Proxies {@link ProfitModule#provideBillsView()}. */
  public static ProfitConstract.View proxyProvideBillsView(ProfitModule instance) {
    // A null here means the module was built with a null view, and it surfaces as a
    // NullPointerException on the first request.
    return Preconditions.checkNotNull(
        instance.provideBillsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
