/*
 * Declares an activity-scoped Dagger component that uses PhoneModule and depends on AppComponent.
 * It injects ConfirmOldPhoneActivity and ModifyphoneActivity.
 */
package cn.miritor.cheduidingding.phone.di.component;

import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.di.scope.ActivityScope;
import cn.miritor.cheduidingding.phone.di.module.PhoneModule;
import cn.miritor.cheduidingding.phone.ui.ConfirmOldPhoneActivity;
import cn.miritor.cheduidingding.phone.ui.ModifyphoneActivity;

import dagger.Component;

@ActivityScope
@Component(modules = PhoneModule.class, dependencies = AppComponent.class)
public interface PhoneComponent {

    void  inject(ModifyphoneActivity activity);

    void  inject(ConfirmOldPhoneActivity activity);
}
