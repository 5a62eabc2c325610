/*
 * Dagger members injector for CustomerFragment. injectMembers takes a presenter from the provider
 * and hands the assignment to the base fragment's injector, so the field it sets is the presenter
 * declared in BaseFragment.
 */
package cn.miritor.cheduidingding.customer.ui;

import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.customer.presenter.CustomerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFragment_MembersInjector implements MembersInjector<CustomerFragment> {
  private final Provider<CustomerPresenter> mPresenterProvider;

  public CustomerFragment_MembersInjector(Provider<CustomerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerFragment> create(
      Provider<CustomerPresenter> mPresenterProvider) {
    return new CustomerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerFragment instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
