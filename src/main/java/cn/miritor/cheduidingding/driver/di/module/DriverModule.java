/*
 * Supplies the driver screen's dependencies: the view object given to the constructor is handed
 * back as the contract's View, and an injected DriverListModel is exposed as the contract's Model
 * so the presenter depends only on the interfaces.
 */
package cn.miritor.cheduidingding.driver.di.module;

import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.driver.model.DriverListModel;
import cn.miritor.cheduidingding.driver.mvp.DriverConstract;

import dagger.Module;
import dagger.Provides;

@Module
public class DriverModule {
    private DriverConstract.View view;

    public DriverModule(DriverConstract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DriverConstract.View provideDriverView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    DriverConstract.Model provideDriverModel(DriverListModel model) {
        return model;
    }
}
