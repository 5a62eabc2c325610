/*
 * Builds BillsPresenter for Dagger from a model provider and a view provider. get defers to
 * provideInstance, which reads both providers on each call and constructs a new presenter every
 * time.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.mvp.BillConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillsPresenter_Factory implements Factory<BillsPresenter> {
  private final Provider<BillConstract.Model> modelProvider;

  private final Provider<BillConstract.View> rootViewProvider;

  public BillsPresenter_Factory(
      Provider<BillConstract.Model> modelProvider,
      Provider<BillConstract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public BillsPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static BillsPresenter provideInstance(
      Provider<BillConstract.Model> modelProvider,
      Provider<BillConstract.View> rootViewProvider) {
    return new BillsPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is read from them until get is called.
   */
  public static BillsPresenter_Factory create(
      Provider<BillConstract.Model> modelProvider,
      Provider<BillConstract.View> rootViewProvider) {
    return new BillsPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Constructs the presenter directly from the given model and view, without touching any
   * provider.
   */
  public static BillsPresenter newBillsPresenter(BillConstract.Model model, BillConstract.View rootView) {
    return new BillsPresenter(model, rootView);
  }
}
