/*
 * Builds BillDetailListPresenter for Dagger from a model provider and a view provider. get defers
 * to provideInstance, which asks both providers for values at call time and constructs a new
 * presenter. Each get therefore yields a fresh presenter holding whatever the providers return at
 * that moment.
 */
package cn.miritor.cheduidingding.bills.presenter;

import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillDetailListPresenter_Factory implements Factory<BillDetailListPresenter> {
  private final Provider<BillDetailListConstract.Model> modelProvider;

  private final Provider<BillDetailListConstract.View> rootViewProvider;

  public BillDetailListPresenter_Factory(
      Provider<BillDetailListConstract.Model> modelProvider,
      Provider<BillDetailListConstract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public BillDetailListPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the model provider is queried before the view
   * provider.
   */
  public static BillDetailListPresenter provideInstance(
      Provider<BillDetailListConstract.Model> modelProvider,
      Provider<BillDetailListConstract.View> rootViewProvider) {
    return new BillDetailListPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static BillDetailListPresenter_Factory create(
      Provider<BillDetailListConstract.Model> modelProvider,
      Provider<BillDetailListConstract.View> rootViewProvider) {
    return new BillDetailListPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Skips the providers and constructs the presenter from a model and view the caller already
   * holds.
   */
  public static BillDetailListPresenter newBillDetailListPresenter(BillDetailListConstract.Model model, BillDetailListConstract.View rootView) {
    return new BillDetailListPresenter(model, rootView);
  }
}
