/*
 * Dagger members injector for TimeAllBillFragment. It holds a presenter provider, and when
 * injectMembers runs it gets a presenter from the provider and passes it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the fragment's presenter field.
 */
package cn.miritor.cheduidingding.bills.ui;

import cn.miritor.cheduidingding.bills.presenter.TimeBillPresenter;
import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeAllBillFragment_MembersInjector implements MembersInjector<TimeAllBillFragment> {
  private final Provider<TimeBillPresenter> mPresenterProvider;

  public TimeAllBillFragment_MembersInjector(Provider<TimeBillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TimeAllBillFragment> create(
      Provider<TimeBillPresenter> mPresenterProvider) {
    return new TimeAllBillFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TimeAllBillFragment instance) {
    // get() is called once for each injection, so whether fragments share a presenter depends on
    // how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
