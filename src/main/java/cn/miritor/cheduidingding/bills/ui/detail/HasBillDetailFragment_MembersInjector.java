/*
 * Dagger members injector for HasBillDetailFragment. It sets the fragment's presenter through the
 * base fragment's injector and asks the provider for a presenter on each injectMembers call.
 */
package cn.miritor.cheduidingding.bills.ui.detail;

import cn.miritor.cheduidingding.bills.presenter.BillDetailListPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HasBillDetailFragment_MembersInjector
    implements MembersInjector<HasBillDetailFragment> {
  private final Provider<BillDetailListPresenter> mPresenterProvider;

  public HasBillDetailFragment_MembersInjector(Provider<BillDetailListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HasBillDetailFragment> create(
      Provider<BillDetailListPresenter> mPresenterProvider) {
    return new HasBillDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HasBillDetailFragment instance) {
    // The presenter goes into the field that BaseFragment declares, so this injector has nothing
    // of its own to set.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
