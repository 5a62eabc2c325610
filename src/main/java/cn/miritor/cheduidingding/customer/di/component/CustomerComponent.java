/*
 * Dagger component contract for fragment-scoped injection that depends on AppComponent and takes
 * its bindings from CustomerModule.
 */
package cn.miritor.cheduidingding.customer.di.component;

import cn.miritor.cheduidingding.customer.di.module.CustomerModule;
import cn.miritor.cheduidingding.customer.ui.CustomerFragment;
import cn.miritor.cheduidingding.customer.ui.TravelCustomerFragment;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CustomerModule.class)
public interface CustomerComponent {
    /**
     * Both overloads are implemented by DaggerCustomerComponent, which fills the same presenter
     * field through the shared base-fragment injector.
     */
    void inject(CustomerFragment fragment);
    void inject(TravelCustomerFragment fragment);


}
