/*
 * Supplies the fragment's presenter through Dagger, taking a new instance from the provider each
 * time injectMembers runs for a fragment.
 */
package cn.miritor.cheduidingding.customer.ui;

import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelCustomerFragment_MembersInjector implements MembersInjector<TravelCustomerFragment> {
  private final Provider<CustomerPresenter> mPresenterProvider;

  public TravelCustomerFragment_MembersInjector(Provider<CustomerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TravelCustomerFragment> create(
      Provider<CustomerPresenter> mPresenterProvider) {
    return new TravelCustomerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TravelCustomerFragment instance) {
    // The presenter field lives in BaseFragment, so injection is delegated to that class's
    // injector instead of setting the field directly.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
