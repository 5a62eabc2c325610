/*
 * Returns the view held by a DriverModule, going from get through provideInstance to
 * proxyProvideDriverView, which calls the module's provider method and throws with the given
 * message if it yields null.
 */
package cn.miritor.cheduidingding.driver.di.module;

import cn.miritor.cheduidingding.driver.mvp.DriverConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverModule_ProvideDriverViewFactory implements Factory<DriverConstract.View> {
    private final DriverModule module;

    public DriverModule_ProvideDriverViewFactory(DriverModule module) {
        this.module = module;
    }

    @Override
    public DriverConstract.View get() {
        return provideInstance(this.module);
    }

    public static DriverConstract.View provideInstance(DriverModule module) {
        return proxyProvideDriverView(module);
    }

    public static DriverModule_ProvideDriverViewFactory create(DriverModule module) {
        return new DriverModule_ProvideDriverViewFactory(module);
    }

    public static DriverConstract.View proxyProvideDriverView(DriverModule instance) {
        // The module returns the object passed to its constructor, so a DriverModule built with
        // null makes every get fail here.
        return Preconditions.checkNotNull(instance.provideDriverView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
