/*
 * Dagger module for the bill detail screen: it returns the view given to its constructor and binds
 * the detail model contract to BillDetailModel, both under the activity scope.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.BillDetailModel;
import cn.miritor.cheduidingding.bills.mvp.BillDetailConstract;
import cn.miritor.cheduidingding.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BillsDetailModule {
    /**
     * Public but read only by provideBillDetailView, which returns this same reference.
     */
    public BillDetailConstract.View view;

    public BillsDetailModule(BillDetailConstract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BillDetailConstract.View provideBillDetailView(){
        return view;
    }

    @ActivityScope
    @Provides
    BillDetailConstract.Model provideBillDetailModel(BillDetailModel model){
        return model;
    }
}
