/*
 * Supplies the time bill view contract through the chain from get to provideInstance to
 * proxyProvideBillsView. The only state is the module that holds the view.
 */
package cn.miritor.cheduidingding.bills.di.module;

import cn.miritor.cheduidingding.bills.mvp.TimeBillConstract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeBillModule_ProvideBillsViewFactory implements Factory<TimeBillConstract.View> {
  private final TimeBillModule module;

  public TimeBillModule_ProvideBillsViewFactory(TimeBillModule module) {
    this.module = module;
  }

  @Override
  public TimeBillConstract.View get() {
    return provideInstance(module);
  }

  public static TimeBillConstract.View provideInstance(TimeBillModule module) {
    return proxyProvideBillsView(module);
  }

  public static TimeBillModule_ProvideBillsViewFactory create(TimeBillModule module) {
    return new TimeBillModule_ProvideBillsViewFactory(module);
  }

  public static TimeBillConstract.View proxyProvideBillsView(TimeBillModule instance) {
    // Returns the module's stored view and throws a NullPointerException with this message if none
    // was given.
    return Preconditions.checkNotNull(instance.provideBillsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
