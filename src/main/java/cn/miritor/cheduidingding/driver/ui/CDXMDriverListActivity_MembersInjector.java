/*
 * Injects a DriverListPresenter into the activity by taking one instance from the provider on each
 * injectMembers call and storing it through BaseActivity_MembersInjector into the base class's
 * mPresenter field, which the activity then uses for every request. create only wraps the
 * provider.
 */
package cn.miritor.cheduidingding.driver.ui;

import cn.miritor.cheduidingding.common.base.BaseActivity_MembersInjector;
import cn.miritor.cheduidingding.driver.presenter.DriverListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CDXMDriverListActivity_MembersInjector implements MembersInjector<CDXMDriverListActivity> {
    private final Provider<DriverListPresenter> mPresenterProvider;

    public CDXMDriverListActivity_MembersInjector(Provider<DriverListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CDXMDriverListActivity> create(Provider<DriverListPresenter> mPresenterProvider) {
        return new CDXMDriverListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CDXMDriverListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
