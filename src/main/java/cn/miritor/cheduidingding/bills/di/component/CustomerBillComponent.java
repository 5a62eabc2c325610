/*
 * Declares the fragment-scoped Dagger component for the three customer bill fragments, which
 * depends on AppComponent and takes its Model and View bindings from CustomerBillModule.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.CustomerBillModule;
import cn.miritor.cheduidingding.bills.ui.CHasCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.CNotCompleteBillsFragment;
import cn.miritor.cheduidingding.bills.ui.CustomerAllBillsFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CustomerBillModule.class)
public interface CustomerBillComponent {
    /**
     * The three overloads take different fragment types, but the same component instance serves
     * all of them with one set of bindings.
     */
    void inject(CustomerAllBillsFragment fragment);
    void inject(CHasCompleteBillsFragment fragment);
    void inject(CNotCompleteBillsFragment fragment);
}
