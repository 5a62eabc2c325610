/*
 * Injects the presenter into a ModifyphoneActivity. injectMembers asks the provider for a
 * ModifyPhone_presenter and stores it through BaseActivity_MembersInjector.injectMPresenter into
 * the activity's mPresenter field.
 */
package cn.miritor.cheduidingding.phone.ui;

import cn.miritor.cheduidingding.common.base.BaseActivity_MembersInjector;
import cn.miritor.cheduidingding.phone.presenter.ModifyPhone_presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyphoneActivity_MembersInjector
    implements MembersInjector<ModifyphoneActivity> {
  /**
   * Supplies the presenter. Its scope decides whether repeated injections get the same instance.
   */
  private final Provider<ModifyPhone_presenter> mPresenterProvider;

  public ModifyphoneActivity_MembersInjector(
      Provider<ModifyPhone_presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyphoneActivity> create(
      Provider<ModifyPhone_presenter> mPresenterProvider) {
    return new ModifyphoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyphoneActivity instance) {
    // Runs once per injection and must finish before onClick calls mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
