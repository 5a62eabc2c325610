/*
 * Creates DriverListModel instances; with no dependencies, create always returns the one shared
 * INSTANCE, while get, provideInstance and newDriverListModel each construct a new model.
 */
package cn.miritor.cheduidingding.driver.model;

import dagger.internal.Factory;

public final class DriverListModel_Factory implements Factory<DriverListModel> {
    private static final DriverListModel_Factory INSTANCE = new DriverListModel_Factory();

    @Override
    public DriverListModel get() {
        return provideInstance();
    }

    public static DriverListModel provideInstance() {
        return new DriverListModel();
    }

    public static DriverListModel_Factory create() {
        return INSTANCE;
    }

    public static DriverListModel newDriverListModel() {
        return new DriverListModel();
    }
}
