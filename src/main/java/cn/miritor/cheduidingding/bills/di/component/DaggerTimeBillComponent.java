/*
 * Implements TimeBillComponent for the three time-bill fragments. Its Builder requires a
 * TimeBillModule and an AppComponent. From these, the constructor chains TimeBillModel into the
 * module's Model binding and pairs that with the module's View binding to make a
 * TimeBillPresenter. Every provider caches its result, so each inject call on one component writes
 * the same presenter into the fragment's mPresenter.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.TimeBillModule;
import cn.miritor.cheduidingding.bills.di.module.TimeBillModule_ProvideBillModelFactory;
import cn.miritor.cheduidingding.bills.di.module.TimeBillModule_ProvideBillsViewFactory;
import cn.miritor.cheduidingding.bills.model.TimeBillModel;
import cn.miritor.cheduidingding.bills.model.TimeBillModel_Factory;
import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;
import cn.miritor.cheduidingding.bills.presenter.TimeBillPresenter;
import cn.miritor.cheduidingding.bills.presenter.TimeBillPresenter_Factory;
import cn.miritor.cheduidingding.bills.ui.THasCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.TNotCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.TimeAllBillFragment;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTimeBillComponent implements TimeBillComponent {
  /**
   * Wrapped by DoubleCheck, so the model is created on first demand and then reused for the life
   * of this component.
   */
  private Provider<TimeBillModel> timeBillModelProvider;

  private Provider<TimeBillConstract.Model> provideBillModelProvider;

  private Provider<TimeBillConstract.View> provideBillsViewProvider;

  private Provider<TimeBillPresenter> timeBillPresenterProvider;

  private DaggerTimeBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from the fields set before it, so the model comes first and the
   * presenter comes last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.timeBillModelProvider = DoubleCheck.provider(TimeBillModel_Factory.create());

    this.provideBillModelProvider =
        DoubleCheck.provider(
            TimeBillModule_ProvideBillModelFactory.create(
                builder.timeBillModule, timeBillModelProvider));

    // The View binding needs only the module instance and does not depend on the model chain.
    this.provideBillsViewProvider =
        DoubleCheck.provider(TimeBillModule_ProvideBillsViewFactory.create(builder.timeBillModule));

    // Combines the cached Model and View bindings, so TimeAllBillFragment,
    // THasCompleteBillsFragment and TNotCompleteBillsFragment all receive one presenter object
    // from this component.
    this.timeBillPresenterProvider =
        DoubleCheck.provider(
            TimeBillPresenter_Factory.create(provideBillModelProvider, provideBillsViewProvider));
  }

  @Override
  public void inject(TimeAllBillFragment fragment) {
    injectTimeAllBillFragment(fragment);
  }

  @Override
  public void inject(THasCompleteBillsFragment fragment) {
    injectTHasCompleteBillsFragment(fragment);
  }

  @Override
  public void inject(TNotCompleteBillsFragment fragment) {
    injectTNotCompleteBillsFragment(fragment);
  }

  /**
   * Fills mPresenter only. The first of these three calls creates the model, the bindings and the
   * presenter, and later calls reuse them.
   */
  private TimeAllBillFragment injectTimeAllBillFragment(TimeAllBillFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, timeBillPresenterProvider.get());
    return instance;
  }

  private THasCompleteBillsFragment injectTHasCompleteBillsFragment(THasCompleteBillsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, timeBillPresenterProvider.get());
    return instance;
  }

  private TNotCompleteBillsFragment injectTNotCompleteBillsFragment(TNotCompleteBillsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, timeBillPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TimeBillModule timeBillModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming TimeBillModule or AppComponent if either setter was
     * skipped, and checks the module first.
     */
    public TimeBillComponent build() {
      if (timeBillModule == null) {
        throw new IllegalStateException(TimeBillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTimeBillComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException on null, so a missing module only reaches build()
     * when this setter is never called.
     */
    public Builder timeBillModule(TimeBillModule timeBillModule) {
      this.timeBillModule = Preconditions.checkNotNull(timeBillModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
