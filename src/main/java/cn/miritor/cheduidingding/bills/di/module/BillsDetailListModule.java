/*
 * Dagger module for the bill detail list screen: it hands out the view passed to its constructor
 * and binds the list model contract to BillDetailListModel, both under the fragment scope.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.BillDetailListModel;
import cn.miritor.cheduidingding.bills.mvp.BillDetailListConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class BillsDetailListModule {
    public BillDetailListConstract.View view;

    public BillsDetailListModule(BillDetailListConstract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BillDetailListConstract.View provideBillDetailView(){
        return view;
    }

    @FragmentScope
    @Provides
    BillDetailListConstract.Model provideBillDetailModel(BillDetailListModel model){
        return model;
    }
}
