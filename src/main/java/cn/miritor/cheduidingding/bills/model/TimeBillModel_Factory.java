/*
 * Supplies TimeBillModel for Dagger. get, provideInstance and newTimeBillModel each construct a
 * new model, while create always returns the single shared factory held in INSTANCE.
 */
package cn.miritor.cheduidingding.bills.model;

import dagger.internal.Factory;

public final class TimeBillModel_Factory implements Factory<TimeBillModel> {
  private static final TimeBillModel_Factory INSTANCE = new TimeBillModel_Factory();

  @Override
  public TimeBillModel get() {
    return provideInstance();
  }

  public static TimeBillModel provideInstance() {
    return new TimeBillModel();
  }

  public static TimeBillModel_Factory create() {
    return INSTANCE;
  }

  public static TimeBillModel newTimeBillModel() {
    return new TimeBillModel();
  }
}
