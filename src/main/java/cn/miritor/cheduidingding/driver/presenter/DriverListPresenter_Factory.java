/*
 * Builds DriverListPresenter instances by resolving a Model and a View from two providers on every
 * get call and passing them to the constructor. create wraps the providers in a new factory, while
 * newDriverListPresenter constructs directly from already-resolved objects.
 */
package cn.miritor.cheduidingding.driver.presenter;

import cn.miritor.cheduidingding.driver.mvp.DriverConstract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverListPresenter_Factory implements Factory<DriverListPresenter> {
    private final Provider<DriverConstract.Model> modelProvider;
    private final Provider<DriverConstract.View> rootViewProvider;

    public DriverListPresenter_Factory(Provider<DriverConstract.Model> modelProvider, Provider<DriverConstract.View> rootViewProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
    }

    @Override
    public DriverListPresenter get() {
        return provideInstance(this.modelProvider, this.rootViewProvider);
    }

    public static DriverListPresenter provideInstance(Provider<DriverConstract.Model> modelProvider, Provider<DriverConstract.View> rootViewProvider) {
        // The model is requested before the view, and both come from their providers on each call,
        // so whether instances are shared depends on those providers.
        return new DriverListPresenter(modelProvider.get(), rootViewProvider.get());
    }

    public static DriverListPresenter_Factory create(Provider<DriverConstract.Model> modelProvider, Provider<DriverConstract.View> rootViewProvider) {
        return new DriverListPresenter_Factory(modelProvider, rootViewProvider);
    }

    public static DriverListPresenter newDriverListPresenter(DriverConstract.Model model, DriverConstract.View rootView) {
        return new DriverListPresenter(model, rootView);
    }
}
