/*
 * Declares the fragment-scoped Dagger component for the three time-bill fragments, which depends
 * on AppComponent and takes its bindings from TimeBillModule.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.TimeBillModule;
import cn.miritor.cheduidingding.bills.ui.THasCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.TNotCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.TimeAllBillFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TimeBillModule.class)
public interface TimeBillComponent {
    /**
     * Each overload accepts one fragment type, and the implementation gives each injected fragment
     * the same presenter from a single component instance.
     */
    void inject(TimeAllBillFragment fragment);
    void inject(THasCompleteBillsFragment fragment);
    void inject(TNotCompleteBillsFragment fragment);
}
