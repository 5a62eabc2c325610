/*
 * Builds the driver list screen's object graph: a builder collects a DriverModule and an
 * AppComponent, initialize wires providers from model to presenter, and inject hands the presenter
 * to the activity. The model provider feeds the module's model binding, and that binding together
 * with the module's view binding feeds the presenter factory. Every provider is wrapped in
 * DoubleCheck, so each component instance creates at most one model, view binding and presenter
 * and returns that same object afterwards.
 */
package cn.miritor.cheduidingding.driver.di.component;

import cn.miritor.cheduidingding.common.base.BaseActivity_MembersInjector;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.driver.di.module.DriverModule;
import cn.miritor.cheduidingding.driver.di.module.DriverModule_ProvideDriverModelFactory;
import cn.miritor.cheduidingding.driver.di.module.DriverModule_ProvideDriverViewFactory;
import cn.miritor.cheduidingding.driver.model.DriverListModel;
import cn.miritor.cheduidingding.driver.model.DriverListModel_Factory;
import cn.miritor.cheduidingding.driver.mvp.DriverConstract;
import cn.miritor.cheduidingding.driver.presenter.DriverListPresenter;
import cn.miritor.cheduidingding.driver.presenter.DriverListPresenter_Factory;
import cn.miritor.cheduidingding.driver.ui.CDXMDriverListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDriverComponent implements DriverComponent {
  private Provider<DriverConstract.View> provideDriverViewProvider;

  private Provider<DriverListPresenter> driverListPresenterProvider;

  private Provider<DriverListModel> driverListModelProvider;

  private Provider<DriverConstract.Model> provideDriverModelProvider;

  private DaggerDriverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory receives the providers it
   * depends on; reordering would pass a still-null field to a factory.
   */
  private void initialize(final Builder builder) {
    this.driverListModelProvider =
        DoubleCheck.provider(DriverListModel_Factory.create());
    this.provideDriverModelProvider =
        DoubleCheck.provider(
            DriverModule_ProvideDriverModelFactory.create(
                builder.driverModule, driverListModelProvider));
    this.provideDriverViewProvider =
        DoubleCheck.provider(
            DriverModule_ProvideDriverViewFactory.create(builder.driverModule));
    this.driverListPresenterProvider =
        DoubleCheck.provider(
            DriverListPresenter_Factory.create(
                provideDriverModelProvider, provideDriverViewProvider));
  }

  @Override
  public void inject(CDXMDriverListActivity activity) {
    injectCDXMDriverListActivity(activity);
  }

  private CDXMDriverListActivity injectCDXMDriverListActivity(CDXMDriverListActivity instance) {
    // Calling get() builds the presenter on first use, and a second inject on the same component
    // receives the same presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, driverListPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DriverModule driverModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both must be set before build; a missing one raises IllegalStateException naming the missing
     * class.
     */
    public DriverComponent build() {
      if (driverModule == null) {
        throw new IllegalStateException(DriverModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverComponent(this);
    }

    public Builder driverModule(DriverModule driverModule) {
      // checkNotNull throws at this call for a null argument, so build's null check fires only
      // when this setter was never called.
      this.driverModule = Preconditions.checkNotNull(driverModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
