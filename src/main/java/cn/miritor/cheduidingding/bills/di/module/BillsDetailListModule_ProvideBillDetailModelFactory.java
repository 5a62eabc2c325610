/*
 * Supplies the bill detail list model contract by taking a BillDetailListModel from its provider
 * and passing it through the module's provides method. get calls the static provideInstance, which
 * resolves the provider and hands the result to proxyProvideBillDetailModel. The static create is
 * another way to build the factory from the same module and provider pair.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.BillDetailListModel;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillsDetailListModule_ProvideBillDetailModelFactory implements Factory<BillDetailListConstract.Model> {
  private final BillsDetailListModule module;

  private final Provider<BillDetailListModel> modelProvider;

  public BillsDetailListModule_ProvideBillDetailModelFactory(BillsDetailListModule module,
      Provider<BillDetailListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BillDetailListConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BillDetailListConstract.Model provideInstance(BillsDetailListModule module,
      Provider<BillDetailListModel> modelProvider) {
    // Each call asks the provider again, so whether callers share one model depends on how that
    // provider is scoped.
    return proxyProvideBillDetailModel(module, modelProvider.get());
  }

  public static BillsDetailListModule_ProvideBillDetailModelFactory create(
      BillsDetailListModule module, Provider<BillDetailListModel> modelProvider) {
    return new BillsDetailListModule_ProvideBillDetailModelFactory(module, modelProvider);
  }

  public static BillDetailListConstract.Model proxyProvideBillDetailModel(BillsDetailListModule instance,
      BillDetailListModel model) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.provideBillDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
