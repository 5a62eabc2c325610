/*
 * Supplies AllBillDetailFragment with its presenter. The provider given at construction, or
 * through create, is asked for a BillDetailListPresenter on each injectMembers call, and the
 * result is stored through the base fragment's injector.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllBillDetailFragment_MembersInjector
    implements MembersInjector<AllBillDetailFragment> {
  private final Provider<BillDetailListPresenter> mPresenterProvider;

  public AllBillDetailFragment_MembersInjector(
      Provider<BillDetailListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllBillDetailFragment> create(
      Provider<BillDetailListPresenter> mPresenterProvider) {
    return new AllBillDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllBillDetailFragment instance) {
    // get() is called once per injection; whether it returns a new presenter depends on how the
    // provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
