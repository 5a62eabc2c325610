/*
 * Dagger members injector for CHasCompleteBillsFragment. create wraps a presenter Provider. Each
 * injectMembers call takes one presenter from the provider and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package cn.miritor.cheduidingding.bills.ui;

import cn.miritor.cheduidingding.bills.presenter.CustomerBillsPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CHasCompleteBillsFragment_MembersInjector implements MembersInjector<CHasCompleteBillsFragment> {
  private final Provider<CustomerBillsPresenter> mPresenterProvider;

  public CHasCompleteBillsFragment_MembersInjector(Provider<CustomerBillsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CHasCompleteBillsFragment> create(
      Provider<CustomerBillsPresenter> mPresenterProvider) {
    return new CHasCompleteBillsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CHasCompleteBillsFragment instance) {
    // A provider call is made for every injected instance, so the scope on the provider decides
    // whether fragments share a presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
