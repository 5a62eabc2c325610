/*
 * Declares the fragment-scoped injector for the profit screen; it draws bindings from
 * ProfitModule, depends on AppComponent, and fills a ProfitFragment's fields.
 */
package cn.miritor.cheduidingding.profit.di.component;

import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.FragmentScope;
import cn.miritor.cheduidingding.profit.di.module.ProfitModule;
import cn.miritor.cheduidingding.profit.ui.ProfitFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ProfitModule.class)
public interface ProfitComponent {
    void inject(ProfitFragment profitFragment);
}
