/*
 * Keeps AppManager's list of live activities in step with activity creation and destruction, and
 * tells MyActyManager which activity was last resumed; the other callbacks do nothing.
 */
package cn.miritor.cheduidingding.di.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 跟踪所有 Activity 的生命周期：存活的交给 AppManager，前台的交给 MyActyManager。
 */
@Singleton
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private AppManager mAppManager;

    @Inject
    public ActivityLifecycle(AppManager appManager) {
        this.mAppManager = appManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on each resume, so the stored activity is the most recently resumed one; nothing
        // here clears it on pause.
        MyActyManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with onActivityCreated so destroyed activities leave the list.
        mAppManager.removeActivity(activity);
    }
}
