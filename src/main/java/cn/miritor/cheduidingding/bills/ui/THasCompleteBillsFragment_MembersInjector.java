/*
 * Dagger members injector that sets the presenter of a THasCompleteBillsFragment. create wraps a
 * presenter provider, and each injectMembers call takes a presenter from that provider and hands
 * it to BaseFragment_MembersInjector, which writes the fragment's mPresenter field.
 */
package cn.miritor.cheduidingding.bills.ui;

import cn.miritor.cheduidingding.bills.presenter.TimeBillPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class THasCompleteBillsFragment_MembersInjector
    implements MembersInjector<THasCompleteBillsFragment> {
  private final Provider<TimeBillPresenter> mPresenterProvider;

  public THasCompleteBillsFragment_MembersInjector(
      Provider<TimeBillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<THasCompleteBillsFragment> create(
      Provider<TimeBillPresenter> mPresenterProvider) {
    return new THasCompleteBillsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(THasCompleteBillsFragment instance) {
    // A new get call is made on each injection, so whether fragments share one presenter depends
    // on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
