/*
 * Puts the presenter into a ConfirmOldPhoneActivity. Each injectMembers call asks the provider for
 * a ModifyPhone_presenter and passes it to BaseActivity_MembersInjector.injectMPresenter, which
 * sets the activity's mPresenter field.
 */
package cn.miritor.cheduidingding.phone.ui;

import cn.miritor.cheduidingding.common.base.BaseActivity_MembersInjector;
import cn.miritor.cheduidingding.phone.presenter.ModifyPhone_presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmOldPhoneActivity_MembersInjector
    implements MembersInjector<ConfirmOldPhoneActivity> {
  /**
   * Supplies the presenter. Whether repeated injections share one instance depends on how this
   * provider is scoped.
   */
  private final Provider<ModifyPhone_presenter> mPresenterProvider;

  public ConfirmOldPhoneActivity_MembersInjector(
      Provider<ModifyPhone_presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfirmOldPhoneActivity> create(
      Provider<ModifyPhone_presenter> mPresenterProvider) {
    return new ConfirmOldPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmOldPhoneActivity instance) {
    // get() is called on every injection. The field must be set before the activity uses
    // mPresenter in onClick.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
