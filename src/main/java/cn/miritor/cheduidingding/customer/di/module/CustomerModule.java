/*
 * Dagger module that binds the view passed to its constructor and the injected CustomerListModel
 * to CustomerConstract's View and Model types, both fragment-scoped.
 */
package cn.miritor.cheduidingding.customer.di.module;

import cn.miritor.cheduidingding.customer.model.CustomerListModel;
import cn.miritor.cheduidingding.customer.mvp.CustomerConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomerModule {
    private CustomerConstract.View view;

    /**
     * A null view is accepted here and only fails at first provision, when the view factory's null
     * check throws.
     */
    public CustomerModule(CustomerConstract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CustomerConstract.View provideCustomerView() {
        return view;
    }
    @FragmentScope
    @Provides
    CustomerConstract.Model provideCustomerModel(CustomerListModel model){
        return model;
    }
}
