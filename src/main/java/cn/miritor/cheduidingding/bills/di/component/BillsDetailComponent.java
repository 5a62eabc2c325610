/*
 * Declares an activity-scoped Dagger component that has no injection methods, depends on
 * AppComponent, and takes its bindings from BillsDetailModule.
 */
package cn.miritor.cheduidingding.bills.di.component;

import cn.miritor.cheduidingding.bills.di.module.BillsDetailModule;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = BillsDetailModule.class)
public interface BillsDetailComponent {
}
