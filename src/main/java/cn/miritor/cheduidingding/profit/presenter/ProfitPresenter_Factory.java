/*
 * Builds ProfitPresenter from a model provider and a view provider. get and provideInstance pull
 * each dependency from its provider at call time, while newProfitPresenter takes the objects
 * directly. The factory keeps no instance, so any caching is left to the caller, as the component
 * does with DoubleCheck.
 */
package cn.miritor.cheduidingding.profit.presenter;

import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitPresenter_Factory implements Factory<ProfitPresenter> {
  private final Provider<ProfitConstract.Model> modelProvider;

  private final Provider<ProfitConstract.View> rootViewProvider;

  public ProfitPresenter_Factory(
      Provider<ProfitConstract.Model> modelProvider,
      Provider<ProfitConstract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ProfitPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static ProfitPresenter provideInstance(
      Provider<ProfitConstract.Model> modelProvider,
      Provider<ProfitConstract.View> rootViewProvider) {
    // The model is fetched before the view. With the component's cached providers, repeated calls
    // build new presenters that all share one model and one view.
    return new ProfitPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static ProfitPresenter_Factory create(
      Provider<ProfitConstract.Model> modelProvider,
      Provider<ProfitConstract.View> rootViewProvider) {
    return new ProfitPresenter_Factory(modelProvider, rootViewProvider);
  }

  /** Proxies {@link ProfitPresenter#ProfitPresenter(ProfitConstract.Model, ProfitConstract.View)}. */
  public static ProfitPresenter newProfitPresenter(
      ProfitConstract.Model model, ProfitConstract.View rootView) {
    return new ProfitPresenter(model, rootView);
  }
}
