/*
 * Supplies the bill detail model contract. get goes through provideInstance, which pulls a
 * BillDetailModel from the provider and sends it through the module's provides method via
 * proxyProvideBillDetailModel. Both the module and the provider are fixed at construction, either
 * directly or through create.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.BillDetailModel;
import cn.miritor.cheduidingding.bills.mvp.BillDetailConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillsDetailModule_ProvideBillDetailModelFactory implements Factory<BillDetailConstract.Model> {
  private final BillsDetailModule module;

  private final Provider<BillDetailModel> modelProvider;

  public BillsDetailModule_ProvideBillDetailModelFactory(BillsDetailModule module,
      Provider<BillDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BillDetailConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BillDetailConstract.Model provideInstance(BillsDetailModule module,
      Provider<BillDetailModel> modelProvider) {
    // The provider is queried on every call, not once at construction.
    return proxyProvideBillDetailModel(module, modelProvider.get());
  }

  public static BillsDetailModule_ProvideBillDetailModelFactory create(BillsDetailModule module,
      Provider<BillDetailModel> modelProvider) {
    return new BillsDetailModule_ProvideBillDetailModelFactory(module, modelProvider);
  }

  public static BillDetailConstract.Model proxyProvideBillDetailModel(BillsDetailModule instance,
      BillDetailModel model) {
    // A null result from provideBillDetailModel stops here with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideBillDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
