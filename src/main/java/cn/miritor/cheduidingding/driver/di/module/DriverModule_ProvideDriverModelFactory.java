/*
 * Produces the contract Model by taking a DriverListModel from its provider and passing it through
 * DriverModule.provideDriverModel. get delegates to the static provideInstance, which resolves the
 * dependency and calls proxyProvideDriverModel, and that last step rejects a null result. The
 * constructor and create only store the module and provider.
 */
package cn.miritor.cheduidingding.driver.di.module;

import cn.miritor.cheduidingding.driver.model.DriverListModel;
import cn.miritor.cheduidingding.driver.mvp.DriverConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverModule_ProvideDriverModelFactory implements Factory<DriverConstract.Model> {
    private final DriverModule module;
    private final Provider<DriverListModel> modelProvider;

    public DriverModule_ProvideDriverModelFactory(DriverModule module, Provider<DriverListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DriverConstract.Model get() {
        return provideInstance(this.module, this.modelProvider);
    }

    public static DriverConstract.Model provideInstance(DriverModule module, Provider<DriverListModel> modelProvider) {
        return proxyProvideDriverModel(module, modelProvider.get());
    }

    public static DriverModule_ProvideDriverModelFactory create(DriverModule module, Provider<DriverListModel> modelProvider) {
        return new DriverModule_ProvideDriverModelFactory(module, modelProvider);
    }

    public static DriverConstract.Model proxyProvideDriverModel(DriverModule instance, DriverListModel model) {
        // A null from the module method throws NullPointerException with this message, so it never
        // reaches the presenter.
        return Preconditions.checkNotNull(instance.provideDriverModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
