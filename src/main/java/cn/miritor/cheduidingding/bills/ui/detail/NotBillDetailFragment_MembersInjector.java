/*
 * Sets the presenter on a NotBillDetailFragment by taking one BillDetailListPresenter from the
 * held provider on each injectMembers call and passing it to BaseFragment_MembersInjector, which
 * stores it as mPresenter. The static create method builds the same injector as the constructor.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotBillDetailFragment_MembersInjector implements MembersInjector<NotBillDetailFragment> {
  private final Provider<BillDetailListPresenter> mPresenterProvider;
  
  public NotBillDetailFragment_MembersInjector(Provider<BillDetailListPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotBillDetailFragment> create(Provider<BillDetailListPresenter> mPresenterProvider) {  
      return new NotBillDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotBillDetailFragment instance) {  
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
