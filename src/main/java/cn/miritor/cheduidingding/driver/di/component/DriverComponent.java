/*
 * Declares the activity-scoped Dagger component for the driver list screen, which draws on
 * AppComponent and DriverModule and injects CDXMDriverListActivity's dependencies.
 */
package cn.miritor.cheduidingding.driver.di.component;

import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.driver.di.module.DriverModule;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;

import dagger.Component;

/**
 * 司机模块
 */
@ActivityScope
@Component(dependencies = {AppComponent.class},modules = {DriverModule.class})
public interface DriverComponent {

    void inject(CDXMDriverListActivity cdxmDriverListActivity);

}
