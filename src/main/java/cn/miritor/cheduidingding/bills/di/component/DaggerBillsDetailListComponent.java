/*
 * Implements BillsDetailListComponent. The Builder collects a BillsDetailListModule and an
 * AppComponent, and build() refuses to continue unless both are present. The constructor then
 * links BillDetailListModel into the module's Model binding, and that binding together with the
 * module's View binding feeds BillDetailListPresenter. Each inject method sets the fragment's
 * mPresenter through BaseFragment_MembersInjector.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule;
import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule_ProvideBillDetailModelFactory;
import cn.miritor.cheduidingding.bills.di.module.BillsDetailListModule_ProvideBillDetailViewFactory;
import cn.miritor.cheduidingding.bills.model.BillDetailListModel;
import cn.miritor.cheduidingding.bills.model.BillDetailListModel_Factory;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter_Factory;
import cn.miritor.cheduidingding.bills.ui.detail.AllBillDetailFragment;
import cn.miritor.cheduidingding.bills.ui.detail.HasBillDetailFragment;
import cn.miritor.cheduidingding.bills.ui.detail.NotBillDetailFragment;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillsDetailListComponent implements BillsDetailListComponent {
  /**
   * Every provider here is wrapped in DoubleCheck, so it creates its object on the first get() and
   * returns that same object for the rest of this component's life.
   */
  private Provider<BillDetailListModel> billDetailListModelProvider;

  private Provider<BillDetailListConstract.Model> provideBillDetailModelProvider;

  private Provider<BillDetailListConstract.View> provideBillDetailViewProvider;

  private Provider<BillDetailListPresenter> billDetailListPresenterProvider;

  private DaggerBillsDetailListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it, so moving an assignment
   * earlier would hand a still-null field to a later factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.billDetailListModelProvider =
        DoubleCheck.provider(BillDetailListModel_Factory.create());

    this.provideBillDetailModelProvider =
        DoubleCheck.provider(
            BillsDetailListModule_ProvideBillDetailModelFactory.create(
                builder.billsDetailListModule, billDetailListModelProvider));

    // The View binding depends only on the module instance taken from the builder.
    this.provideBillDetailViewProvider =
        DoubleCheck.provider(
            BillsDetailListModule_ProvideBillDetailViewFactory.create(
                builder.billsDetailListModule));

    // The presenter reads the cached Model and View bindings. For example, injecting
    // AllBillDetailFragment and then HasBillDetailFragment with one component gives both fragments
    // the same presenter object.
    this.billDetailListPresenterProvider =
        DoubleCheck.provider(
            BillDetailListPresenter_Factory.create(
                provideBillDetailModelProvider, provideBillDetailViewProvider));
  }

  @Override
  public void inject(AllBillDetailFragment fragment) {
    injectAllBillDetailFragment(fragment);
  }

  @Override
  public void inject(HasBillDetailFragment fragment) {
    injectHasBillDetailFragment(fragment);
  }

  @Override
  public void inject(NotBillDetailFragment fragment) {
    injectNotBillDetailFragment(fragment);
  }

  /**
   * Sets only mPresenter. The first call to any of these three methods creates the whole chain,
   * and later calls reuse it.
   */
  private AllBillDetailFragment injectAllBillDetailFragment(AllBillDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, billDetailListPresenterProvider.get());
    return instance;
  }

  private HasBillDetailFragment injectHasBillDetailFragment(HasBillDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, billDetailListPresenterProvider.get());
    return instance;
  }

  private NotBillDetailFragment injectNotBillDetailFragment(NotBillDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, billDetailListPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BillsDetailListModule billsDetailListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or AppComponent fails here with an IllegalStateException naming that class,
     * before any provider is wired.
     */
    public BillsDetailListComponent build() {
      if (billsDetailListModule == null) {
        throw new IllegalStateException(
            BillsDetailListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillsDetailListComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a null module fails at
     * this call rather than at build().
     */
    public Builder billsDetailListModule(BillsDetailListModule billsDetailListModule) {
      this.billsDetailListModule = Preconditions.checkNotNull(billsDetailListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
