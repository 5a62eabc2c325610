/*
 * Builds and holds the object graph for the profit screen. The builder takes a ProfitModule that
 * carries the view, and initialize wires the providers in a chain: model, then the bound model,
 * then the view, then the presenter. inject hands the presenter to a ProfitFragment. Each provider
 * is wrapped in DoubleCheck, so within one component the model, the view binding and the presenter
 * are each created at most once and then shared. build must succeed before inject is called, and
 * repeated inject calls hand out that same presenter.
 */
package cn.miritor.cheduidingding.profit.di.component;

import cn.miritor.cheduidingding.common.base.BaseFragment_MembersInjector;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.profit.di.module.ProfitModule;
import cn.miritor.cheduidingding.profit.di.module.ProfitModule_ProvideBillModelFactory;
import cn.miritor.cheduidingding.profit.di.module.ProfitModule_ProvideBillsViewFactory;
import cn.miritor.cheduidingding.profit.model.ProfitModel;
import cn.miritor.cheduidingding.profit.model.ProfitModel_Factory;
import cn.miritor.cheduidingding.profit.mvp.ProfitConstract;
import cn.miritor.cheduidingding.profit.presenter.ProfitPresenter;
import cn.miritor.cheduidingding.profit.presenter.ProfitPresenter_Factory;
import cn.miritor.cheduidingding.profit.ui.ProfitFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfitComponent implements ProfitComponent {
  private Provider<ProfitModel> profitModelProvider;

  private Provider<ProfitConstract.Model> provideBillModelProvider;

  private Provider<ProfitConstract.View> provideBillsViewProvider;

  private Provider<ProfitPresenter> profitPresenterProvider;

  private DaggerProfitComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ProfitModel_Factory.create returns one shared factory that builds a new model on each call;
    // the DoubleCheck wrapper is what makes one ProfitModel serve this whole component.
    this.profitModelProvider = DoubleCheck.provider(ProfitModel_Factory.create());

    // Order matters here: this provider takes profitModelProvider as an argument, and the
    // presenter provider below takes both module-backed providers, so each one must be assigned
    // before the one that uses it.
    this.provideBillModelProvider =
        DoubleCheck.provider(
            ProfitModule_ProvideBillModelFactory.create(
                builder.profitModule, profitModelProvider));

    this.provideBillsViewProvider =
        DoubleCheck.provider(ProfitModule_ProvideBillsViewFactory.create(builder.profitModule));

    this.profitPresenterProvider =
        DoubleCheck.provider(
            ProfitPresenter_Factory.create(provideBillModelProvider, provideBillsViewProvider));
  }

  @Override
  public void inject(ProfitFragment profitFragment) {
    injectProfitFragment(profitFragment);
  }

  private ProfitFragment injectProfitFragment(ProfitFragment instance) {
    // The first injection calls get, which builds the presenter and pulls in the model and view;
    // later injections reuse the cached presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, profitPresenterProvider.get());
    return instance;
  }

  public static final class Builder {

    private ProfitModule profitModule;

    private AppComponent appComponent;

    private Builder() {}

    public ProfitComponent build() {
      // Both checks run before construction, so a module that was never set fails here instead of
      // surfacing later as a null inside a factory.
      if (profitModule == null) {
        throw new IllegalStateException(
            ProfitModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfitComponent(this);
    }

    public Builder profitModule(ProfitModule profitModule) {
      // checkNotNull rejects null at once with a NullPointerException, so the checks in build only
      // catch a setter that was never called.
      this.profitModule = Preconditions.checkNotNull(profitModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
