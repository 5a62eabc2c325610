/*
 * Dagger members injector for ProfitFragment. On each injectMembers call it takes one presenter
 * from the provider and passes it to the base fragment's injector.
 */
package cn.miritor.cheduidingding.profit.ui;

import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.profit.presenter.ProfitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitFragment_MembersInjector implements MembersInjector<ProfitFragment> {
  private final Provider<ProfitPresenter> mPresenterProvider;

  public ProfitFragment_MembersInjector(Provider<ProfitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfitFragment> create(
      Provider<ProfitPresenter> mPresenterProvider) {
    return new ProfitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfitFragment instance) {
    // The provider is asked once for each injection, so whether instances are shared depends on
    // how it is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
