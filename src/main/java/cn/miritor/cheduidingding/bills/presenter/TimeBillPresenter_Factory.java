/*
 * Supplies TimeBillPresenter instances to the dependency graph. get() asks both providers for a
 * model and a view each time and builds a new presenter. create() wraps two providers in a
 * factory, and newTimeBillPresenter builds one from values already in hand.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeBillPresenter_Factory
    implements Factory<TimeBillPresenter> {
  private final Provider<TimeBillConstract.Model> modelProvider;

  private final Provider<TimeBillConstract.View> rootViewProvider;

  public TimeBillPresenter_Factory(
      Provider<TimeBillConstract.Model> modelProvider,
      Provider<TimeBillConstract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public TimeBillPresenter get() {
    // There is no caching: every get() call yields a new presenter.
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static TimeBillPresenter provideInstance(
      Provider<TimeBillConstract.Model> modelProvider,
      Provider<TimeBillConstract.View> rootViewProvider) {
    return new TimeBillPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static TimeBillPresenter_Factory create(
      Provider<TimeBillConstract.Model> modelProvider,
      Provider<TimeBillConstract.View> rootViewProvider) {
    return new TimeBillPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the model and the view.
   */
  public static TimeBillPresenter newTimeBillPresenter(
      TimeBillConstract.Model model, TimeBillConstract.View rootView) {
    return new TimeBillPresenter(model, rootView);
  }
}
