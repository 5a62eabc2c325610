/*
 * Supplies the profit screen's bindings: the view is whatever was passed to the constructor, and
 * the injected ProfitModel is exposed as the contract Model.
 */
package cn.miritor.cheduidingding.profit.di.module;

import cn.miritor.cheduidingding.di.scope.FragmentScope;
import cn.miritor.cheduidingding.profit.model.ProfitModel;
import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;

import dagger.Provides;

@dagger.Module
public class ProfitModule {
    /**
     * Returned as is; a null here fails in the view factory's null check on the first request.
     */
    public ProfitConstract.View view;

    public ProfitModule(ProfitConstract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ProfitConstract.View provideBillsView() {
        return view;
    }

    @FragmentScope
    @Provides
    ProfitConstract.Model provideBillModel(ProfitModel model) {
        return model;
    }
}
