/*
 * Dagger module for the customer bill screen that returns the view passed to its constructor and
 * binds the customer bill model contract to CustomerBillModel, both under the fragment scope.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.CustomerBillModel;
import cn.miritor.cheduidingding.bills.mvp.CustomerBillConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class CustomerBillModule {
    /**
     * Assigned once in the constructor and returned unchanged by provideBillsView.
     */
    public CustomerBillConstract.View view;

    public CustomerBillModule(CustomerBillConstract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CustomerBillConstract.View provideBillsView() {
        return view;
    }

    @FragmentScope
    @Provides
    CustomerBillConstract.Model provideBillModel(CustomerBillModel model) {
        return model;
    }
}
