/*
 * Dagger factory for PhoneModel. It holds one shared factory instance, and each get() or static
 * builder creates a new PhoneModel.
 */
package cn.miritor.cheduidingding.phone.model;

import dagger.internal.Factory;

public final class PhoneModel_Factory implements Factory<PhoneModel> {
  private static final PhoneModel_Factory INSTANCE = new PhoneModel_Factory();

  @Override
  public PhoneModel get() {
    return provideInstance();
  }

  public static PhoneModel provideInstance() {
    return new PhoneModel();
  }

  public static PhoneModel_Factory create() {
    return INSTANCE;
  }

  public static PhoneModel newPhoneModel() {
    return new PhoneModel();
  }
}
