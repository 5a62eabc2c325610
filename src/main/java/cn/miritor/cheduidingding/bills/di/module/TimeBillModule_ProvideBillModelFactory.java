/*
 * Supplies the time bill model contract by resolving a TimeBillModel from the stored provider and
 * sending it through TimeBillModule.provideBillModel. get delegates to the static provideInstance,
 * which calls proxyProvideBillModel. create is a static alternative to the constructor.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.TimeBillModel;
import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeBillModule_ProvideBillModelFactory implements Factory<TimeBillConstract.Model> {
  private final TimeBillModule module;

  private final Provider<TimeBillModel> modelProvider;

  public TimeBillModule_ProvideBillModelFactory(TimeBillModule module,
      Provider<TimeBillModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TimeBillConstract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static TimeBillConstract.Model provideInstance(TimeBillModule module,
      Provider<TimeBillModel> modelProvider) {
    // Each call asks the provider again, so any sharing of one model instance comes from the
    // provider's scoping.
    return proxyProvideBillModel(module, modelProvider.get());
  }

  public static TimeBillModule_ProvideBillModelFactory create(TimeBillModule module,
      Provider<TimeBillModel> modelProvider) {
    return new TimeBillModule_ProvideBillModelFactory(module, modelProvider);
  }

  public static TimeBillConstract.Model proxyProvideBillModel(TimeBillModule instance, TimeBillModel model) {
    // checkNotNull makes a null return from the module fail right away with this message as a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideBillModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
