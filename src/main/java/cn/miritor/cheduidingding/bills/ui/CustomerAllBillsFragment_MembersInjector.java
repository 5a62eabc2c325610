/*
 * Dagger members injector for CustomerAllBillsFragment: each injectMembers call takes a presenter
 * from the stored provider and passes it to BaseFragment_MembersInjector.injectMPresenter, which
 * sets it on the fragment instance.
 */
package cn.miritor.cheduidingding.bills.ui;

import cn.miritor.cheduidingding.bills.presenter.CustomerBillsPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAllBillsFragment_MembersInjector implements MembersInjector<CustomerAllBillsFragment> {
  private final Provider<CustomerBillsPresenter> mPresenterProvider;

  public CustomerAllBillsFragment_MembersInjector(
      Provider<CustomerBillsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerAllBillsFragment> create(
      Provider<CustomerBillsPresenter> mPresenterProvider) {
    return new CustomerAllBillsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerAllBillsFragment instance) {
    // Whether each call gets a new presenter or a shared one depends on the scope of the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
