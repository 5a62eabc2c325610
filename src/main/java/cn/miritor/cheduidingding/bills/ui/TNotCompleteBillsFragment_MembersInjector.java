/*
 * Dagger member injector for TNotCompleteBillsFragment. It keeps a Provider of TimeBillPresenter,
 * and each injectMembers call takes one presenter from it and passes it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter. This is how the fragment gets the mPresenter that
 * its list and dialog code calls.
 */
package cn.miritor.cheduidingding.bills.ui;

import cn.miritor.cheduidingding.bills.presenter.TimeBillPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TNotCompleteBillsFragment_MembersInjector
    implements MembersInjector<TNotCompleteBillsFragment> {
  private final Provider<TimeBillPresenter> mPresenterProvider;

  public TNotCompleteBillsFragment_MembersInjector(Provider<TimeBillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TNotCompleteBillsFragment> create(
      Provider<TimeBillPresenter> mPresenterProvider) {
    return new TNotCompleteBillsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TNotCompleteBillsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
