/*
 * Factory for the Model binding. Each get() pulls a PhoneModel from the provider and passes it to
 * the module's provideCustomerModel. Dagger's Preconditions then rejects a null result with the
 * message shown, so a missing model fails at lookup.
 */
package cn.miritor.cheduidingding.phone.di.module;

import cn.miritor.cheduidingding.phone.model.PhoneModel;
import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneModule_ProvideCustomerModelFactory implements Factory<PhoneConstaract.Model> {
  private final PhoneModule module;

  private final Provider<PhoneModel> modelProvider;

  public PhoneModule_ProvideCustomerModelFactory(
      PhoneModule module, Provider<PhoneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhoneConstaract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static PhoneConstaract.Model provideInstance(
      PhoneModule module, Provider<PhoneModel> modelProvider) {
    // The provider is queried here, once per call to provideInstance, and the object it returns is
    // passed straight to the module method.
    return proxyProvideCustomerModel(module, modelProvider.get());
  }

  public static PhoneModule_ProvideCustomerModelFactory create(
      PhoneModule module, Provider<PhoneModel> modelProvider) {
    return new PhoneModule_ProvideCustomerModelFactory(module, modelProvider);
  }

  /**
   * Static path for callers that already hold a PhoneModel. It skips the provider but still goes
   * through the module and the null check.
   */
  public static PhoneConstaract.Model proxyProvideCustomerModel(
      PhoneModule instance, PhoneModel model) {
    return Preconditions.checkNotNull(
        instance.provideCustomerModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
