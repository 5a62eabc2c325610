/*
 * Dagger factory that builds a new presenter on each get() from the Model and View providers given
 * to create. Whether those providers return shared or new objects depends on the providers
 * themselves.
 */
package cn.miritor.cheduidingding.phone.presenter;

import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPhone_presenter_Factory implements Factory<ModifyPhone_presenter> {
  private final Provider<PhoneConstaract.Model> modelProvider;

  private final Provider<PhoneConstaract.View> rootViewProvider;

  public ModifyPhone_presenter_Factory(
      Provider<PhoneConstaract.Model> modelProvider,
      Provider<PhoneConstaract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ModifyPhone_presenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static ModifyPhone_presenter provideInstance(
      Provider<PhoneConstaract.Model> modelProvider,
      Provider<PhoneConstaract.View> rootViewProvider) {
    // The model provider is queried before the view provider, because Java evaluates arguments
    // left to right.
    return new ModifyPhone_presenter(modelProvider.get(), rootViewProvider.get());
  }

  public static ModifyPhone_presenter_Factory create(
      Provider<PhoneConstaract.Model> modelProvider,
      Provider<PhoneConstaract.View> rootViewProvider) {
    return new ModifyPhone_presenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Builds the presenter directly from objects already in hand, with no providers involved.
   */
  public static ModifyPhone_presenter newModifyPhone_presenter(
      PhoneConstaract.Model model, PhoneConstaract.View rootView) {
    return new ModifyPhone_presenter(model, rootView);
  }
}
