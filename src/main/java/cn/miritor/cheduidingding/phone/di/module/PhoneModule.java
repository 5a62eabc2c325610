/*
 * Dagger module for the phone screen: it keeps the view passed to its constructor and supplies it,
 * plus PhoneModel as the Model contract, to the activity-scoped graph.
 */
package cn.miritor.cheduidingding.phone.di.module;

import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.phone.model.PhoneModel;
import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;

import dagger.Module;
import dagger.Provides;

@Module
public class PhoneModule {
    private PhoneConstaract.View view;

    public PhoneModule(PhoneConstaract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PhoneConstaract.View provideCustomerView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PhoneConstaract.Model provideCustomerModel(PhoneModel customer) {
        return customer;
    }

}
