/*
 * Wires the dependencies for the two phone activities. It builds one phone model, gets a model and
 * a view from PhoneModule, and makes a presenter from those two, which it then injects into either
 * activity. The constructor calls initialize, which creates every provider once. Each provider is
 * wrapped in DoubleCheck, so its value is made on the first get and reused after that. Both
 * activities injected through one component therefore receive the same presenter instance.
 * Instances come only from Builder, which requires a PhoneModule and an AppComponent.
 */
package cn.miritor.cheduidingding.phone.di.component;

import cn.miritor.cheduidingding.common.base.BaseActivity_MembersInjector;
import cn.miritor.cheduidingding.di.component.AppComponent;
import cn.miritor.cheduidingding.phone.di.module.PhoneModule;
import cn.miritor.cheduidingding.phone.di.module.PhoneModule_ProvideCustomerModelFactory;
import cn.miritor.cheduidingding.phone.di.module.PhoneModule_ProvideCustomerViewFactory;
import cn.miritor.cheduidingding.phone.model.PhoneModel;
import cn.miritor.cheduidingding.phone.model.PhoneModel_Factory;
import cn.miritor.cheduidingding.phone.mvp.PhoneConstaract;
import cn.miritor.cheduidingding.phone.presenter.ModifyPhone_presenter;
import cn.miritor.cheduidingding.phone.presenter.ModifyPhone_presenter_Factory;
import cn.miritor.cheduidingding.phone.ui.ConfirmOldPhoneActivity;
import cn.miritor.cheduidingding.phone.ui.ModifyphoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhoneComponent implements PhoneComponent {
  private Provider<PhoneModel> phoneModelProvider;

  private Provider<PhoneConstaract.Model> provideCustomerModelProvider;

  private Provider<PhoneConstaract.View> provideCustomerViewProvider;

  private Provider<ModifyPhone_presenter> modifyPhone_presenterProvider;

  /**
   * Private, so every instance comes from Builder.build after both of its fields have been
   * checked.
   */
  private DaggerPhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory takes no arguments, so the phone model depends on nothing else in this graph.
    this.phoneModelProvider = DoubleCheck.provider(PhoneModel_Factory.create());

    this.provideCustomerModelProvider =
        DoubleCheck.provider(
            PhoneModule_ProvideCustomerModelFactory.create(
                builder.phoneModule, phoneModelProvider));

    this.provideCustomerViewProvider =
        DoubleCheck.provider(PhoneModule_ProvideCustomerViewFactory.create(builder.phoneModule));

    this.modifyPhone_presenterProvider =
        DoubleCheck.provider(
            ModifyPhone_presenter_Factory.create(
                provideCustomerModelProvider, provideCustomerViewProvider));
  }

  @Override
  public void inject(ConfirmOldPhoneActivity activity) {
    injectConfirmOldPhoneActivity(activity);
  }

  @Override
  public void inject(ModifyphoneActivity activity) {
    injectModifyphoneActivity(activity);
  }

  private ConfirmOldPhoneActivity injectConfirmOldPhoneActivity(
      ConfirmOldPhoneActivity instance) {
    // The presenter comes from the DoubleCheck provider: the first injection creates it and later
    // injections reuse it.
    BaseActivity_MembersInjector.injectMPresenter(instance, modifyPhone_presenterProvider.get());
    return instance;
  }

  private ModifyphoneActivity injectModifyphoneActivity(ModifyphoneActivity instance) {
    // This gets the same shared presenter instance as the other activity's injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, modifyPhone_presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhoneModule phoneModule;

    private AppComponent appComponent;

    private Builder() {}

    public PhoneComponent build() {
      // Both checks run at build time, so a missing module or component fails here rather than
      // later during injection.
      if (phoneModule == null) {
        throw new IllegalStateException(PhoneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneComponent(this);
    }

    public Builder phoneModule(PhoneModule phoneModule) {
      // checkNotNull throws on null at once, so a null module is caught before build is called.
      this.phoneModule = Preconditions.checkNotNull(phoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
