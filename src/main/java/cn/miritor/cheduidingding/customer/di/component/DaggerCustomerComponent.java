/*
 * Implements CustomerComponent by wiring its providers once, at construction: CustomerListModel
 * feeds the Model binding, the module's view feeds the View binding, and both feed
 * CustomerPresenter. Every provider is wrapped in DoubleCheck, so each yields one instance per
 * component. A CustomerFragment and a TravelCustomerFragment injected by the same component
 * therefore receive the same presenter object. The Builder must be given both customerModule and
 * appComponent before build, or build throws IllegalStateException.
 */
package cn.miritor.cheduidingding.customer.di.component;

import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.customer.di.module.CustomerModule;
import cn.miritor.cheduidingding.customer.di.module.CustomerModule_ProvideCustomerModelFactory;
import cn.miritor.cheduidingding.customer.di.module.CustomerModule_ProvideCustomerViewFactory;
import cn.miritor.cheduidingding.customer.model.CustomerListModel;
import cn.miritor.cheduidingding.customer.model.CustomerListModel_Factory;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter_Factory;
import cn.miritor.cheduidingding.customer.ui.CustomerFragment;
import cn.miritor.cheduidingding.customer.ui.TravelCustomerFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCustomerComponent implements CustomerComponent {
  /**
   * Cached presenter source; every inject call on this component reads it.
   */
  private Provider<CustomerPresenter> customerPresenterProvider;

  private Provider<CustomerListModel> customerListModelProvider;

  private Provider<CustomerConstract.Model> provideCustomerModelProvider;

  private Provider<CustomerConstract.View> provideCustomerViewProvider;

  private DaggerCustomerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Later providers capture earlier ones as arguments, so the assignments must stay in this order.
   * For example, creating provideCustomerModelProvider before customerListModelProvider would
   * capture null, and its first get would throw NullPointerException.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck builds the model on the first get and returns that same instance on later gets,
    // using double-checked locking so concurrent first calls still create only one.
    this.customerListModelProvider =
        DoubleCheck.provider(CustomerListModel_Factory.create());

    this.provideCustomerModelProvider =
        DoubleCheck.provider(
                CustomerModule_ProvideCustomerModelFactory.create(
                    builder.customerModule, customerListModelProvider));

    this.provideCustomerViewProvider =
        DoubleCheck.provider(
            CustomerModule_ProvideCustomerViewFactory.create(builder.customerModule));

    // Because this provider is cached too, one presenter is created lazily and reused for every
    // fragment this component injects.
    this.customerPresenterProvider =
        DoubleCheck.provider(
                CustomerPresenter_Factory
                    .create(provideCustomerModelProvider, provideCustomerViewProvider));
  }

  @Override
  public void inject(CustomerFragment fragment) {
    injectCustomerFragment(fragment);
  }

  @Override
  public void inject(TravelCustomerFragment fragment) {
      injectTravelCustomerFragment(fragment);
  }

  private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
    // The first call creates the presenter together with its model and view, and any later call
    // returns the cached one.
    BaseFragment_MembersInjector.injectMPresenter(instance, customerPresenterProvider.get());
    return instance;
  }

  private TravelCustomerFragment injectTravelCustomerFragment(TravelCustomerFragment instance) {
      BaseFragment_MembersInjector.injectMPresenter(instance, customerPresenterProvider.get());
      return instance;
  }

  public static final class Builder {
    /**
     * Set only through the setters below, which reject null at once, so build's null checks fire
     * only when a setter was never called.
     */
    private CustomerModule customerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies must be present, even though initialize reads only customerModule.
     */
    public CustomerComponent build() {
      if (customerModule == null) {
        throw new IllegalStateException(CustomerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomerComponent(this);
    }

    public Builder customerModule(CustomerModule customerModule) {
      // Preconditions.checkNotNull throws NullPointerException right away on a null argument
      // instead of deferring the failure to build.
      this.customerModule = Preconditions.checkNotNull(customerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
