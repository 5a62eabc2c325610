/*
 * Implements CustomerBillComponent by wiring CustomerBillModel into CustomerBillModule's Model
 * binding, then combining that with the module's View binding to build one CustomerBillsPresenter.
 * A Builder must receive both the module and an AppComponent before build() creates the component.
 * The three inject methods share the cached presenter and write it into each fragment's
 * mPresenter.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.CustomerBillModule;
import cn.miritor.cheduidingding.bills.di.module.CustomerBillModule_ProvideBillModelFactory;
import cn.miritor.cheduidingding.bills.di.module.CustomerBillModule_ProvideBillsViewFactory;
import cn.miritor.cheduidingding.bills.model.CustomerBillModel;
import cn.miritor.cheduidingding.bills.model.CustomerBillModel_Factory;
import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;
import cn.miritor.cheduidingding.bills.presenter.CustomerBillsPresenter;
import cn.miritor.cheduidingding.bills.presenter.CustomerBillsPresenter_Factory;
import cn.miritor.cheduidingding.bills.ui.CHasCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.CNotCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.CustomerAllBillsFragment;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCustomerBillComponent implements CustomerBillComponent {
  /**
   * Each field holds a DoubleCheck-wrapped provider, which builds its object lazily on the first
   * get() and then keeps returning that single object.
   */
  private Provider<CustomerBillModel> customerBillModelProvider;

  private Provider<CustomerBillConstract.Model> provideBillModelProvider;

  private Provider<CustomerBillConstract.View> provideBillsViewProvider;

  private Provider<CustomerBillsPresenter> customerBillsPresenterProvider;

  private DaggerCustomerBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments run in dependency order: the model first, then the Model binding that wraps
   * it, then the View binding, then the presenter that needs both bindings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.customerBillModelProvider = DoubleCheck.provider(CustomerBillModel_Factory.create());

    // The module method receives the cached CustomerBillModel provider, so the Model binding and
    // any direct CustomerBillModel lookup refer to one model object.
    this.provideBillModelProvider =
        DoubleCheck.provider(
            CustomerBillModule_ProvideBillModelFactory.create(
                builder.customerBillModule, customerBillModelProvider));

    this.provideBillsViewProvider =
        DoubleCheck.provider(CustomerBillModule_ProvideBillsViewFactory.create(builder.customerBillModule));

    // With both inputs cached, this component creates the presenter once, and every fragment it
    // injects afterwards shares it.
    this.customerBillsPresenterProvider =
        DoubleCheck.provider(
            CustomerBillsPresenter_Factory.create(
                provideBillModelProvider, provideBillsViewProvider));
  }

  @Override
  public void inject(CustomerAllBillsFragment fragment) {
    injectCustomerAllBillsFragment(fragment);
  }

  @Override
  public void inject(CHasCompleteBillsFragment fragment) {
    injectCHasCompleteBillsFragment(fragment);
  }

  @Override
  public void inject(CNotCompleteBillsFragment fragment) {
    injectCNotCompleteBillsFragment(fragment);
  }

  /**
   * Only mPresenter is filled. Injecting CustomerAllBillsFragment and then
   * CNotCompleteBillsFragment hands both the presenter made during the first call.
   */
  private CustomerAllBillsFragment injectCustomerAllBillsFragment(CustomerAllBillsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, customerBillsPresenterProvider.get());
    return instance;
  }

  private CHasCompleteBillsFragment injectCHasCompleteBillsFragment(CHasCompleteBillsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, customerBillsPresenterProvider.get());
    return instance;
  }

  private CNotCompleteBillsFragment injectCNotCompleteBillsFragment(CNotCompleteBillsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, customerBillsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CustomerBillModule customerBillModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent are required, and the first one found missing causes an
     * IllegalStateException whose message is the class name plus " must be set".
     */
    public CustomerBillComponent build() {
      if (customerBillModule == null) {
        throw new IllegalStateException(CustomerBillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomerBillComponent(this);
    }

    /**
     * A null argument throws a NullPointerException immediately, and a second call replaces the
     * previously stored module.
     */
    public Builder customerBillModule(CustomerBillModule customerBillModule) {
      this.customerBillModule = Preconditions.checkNotNull(customerBillModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
