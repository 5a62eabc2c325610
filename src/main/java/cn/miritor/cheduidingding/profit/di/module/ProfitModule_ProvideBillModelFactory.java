/*
 * Adapts ProfitModule.provideBillModel to a Provider. Each get pulls a ProfitModel from the given
 * provider, passes it to the module, and rejects a null result. The static methods do the same
 * work without needing a factory instance.
 */
package cn.miritor.cheduidingding.profit.di.module;

import cn.miritor.cheduidingding.profit.model.ProfitModel;
import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfitModule_ProvideBillModelFactory implements Factory<ProfitConstract.Model> {
  private final ProfitModule module;

  private final Provider<ProfitModel> modelProvider;

  public ProfitModule_ProvideBillModelFactory(
      ProfitModule module, Provider<ProfitModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProfitConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ProfitConstract.Model provideInstance(
      ProfitModule module, Provider<ProfitModel> modelProvider) {
    // modelProvider.get runs on every call; with the DoubleCheck-wrapped provider from the
    // component, it yields the same ProfitModel every time.
    return proxyProvideBillModel(module, modelProvider.get());
  }

  public static ProfitModule_ProvideBillModelFactory create(
      ProfitModule module, Provider<ProfitModel> modelProvider) {
    return new ProfitModule_ProvideBillModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProfitModule#provideBillModel(ProfitModel)}. */
  public static ProfitConstract.Model proxyProvideBillModel(
      ProfitModule instance, ProfitModel model) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        instance.provideBillModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
