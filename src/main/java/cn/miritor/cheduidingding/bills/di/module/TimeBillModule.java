/*
 * Dagger module for the time bill screen that returns its constructor-supplied view and binds the
 * time bill model contract to TimeBillModel under the fragment scope.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.model.TimeBillModel;
import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class TimeBillModule {
    public TimeBillConstract.View view;

    public TimeBillModule(TimeBillConstract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    TimeBillConstract.View provideBillsView() {
        return view;
    }

    @FragmentScope
    @Provides
    TimeBillConstract.Model provideBillModel(TimeBillModel model) {
        return model;
    }
}
