/*
 * Creates ProfitModel through its no-argument constructor. create always returns the one shared
 * factory, while every get or newProfitModel call builds a new model, so any caching is left to
 * the caller.
 */
package cn.miritor.cheduidingding.profit.model;

import dagger.internal.Factory;

public final class ProfitModel_Factory implements Factory<ProfitModel> {
  private static final ProfitModel_Factory INSTANCE = new ProfitModel_Factory();

  @Override
  public ProfitModel get() {
    return provideInstance();
  }

  public static ProfitModel provideInstance() {
    return new ProfitModel();
  }

  public static ProfitModel_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link ProfitModel#ProfitModel()}. */
  public static ProfitModel newProfitModel() {
    return new ProfitModel();
  }
}
