/*
 * Supplies the bill model contract by resolving a BillModel from the stored provider and passing
 * it through BillsModule.provideBillModel. get delegates to the static provideInstance, and create
 * builds the factory from the same two inputs as the constructor.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.BillModel;
import cn.miritor.cheduidingding.bills.mvp.BillConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillsModule_ProvideBillModelFactory implements Factory<BillConstract.Model> {
  private final BillsModule module;

  private final Provider<BillModel> modelProvider;

  public BillsModule_ProvideBillModelFactory(BillsModule module,
      Provider<BillModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BillConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BillConstract.Model provideInstance(BillsModule module, Provider<BillModel> modelProvider) {
    // A fresh provider lookup runs on each call, so instance sharing is decided by the provider's
    // scoping.
    return proxyProvideBillModel(module, modelProvider.get());
  }

  public static BillsModule_ProvideBillModelFactory create(BillsModule module,
      Provider<BillModel> modelProvider) {
    return new BillsModule_ProvideBillModelFactory(module, modelProvider);
  }

  public static BillConstract.Model proxyProvideBillModel(BillsModule instance, BillModel model) {
    // checkNotNull turns a null return from the module into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideBillModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
