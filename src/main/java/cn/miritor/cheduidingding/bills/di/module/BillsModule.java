/*
 * Dagger module for the bills list screen that returns its constructor-supplied view and binds the
 * bill model contract to BillModel under the fragment scope.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.BillModel;
import cn.miritor.cheduidingding.bills.mvp.BillConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class BillsModule {
    public BillConstract.View view;

    public BillsModule(BillConstract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BillConstract.View provideBillsView(){
        return view;
    }

    @FragmentScope
    @Provides
    BillConstract.Model provideBillModel(BillModel model){
        return model;
    }
}
