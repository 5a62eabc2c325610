/*
 * Holds the activities that are currently alive, in the order they were added, for the lifecycle
 * callbacks to add and remove.
 */
package cn.miritor.cheduidingding.di.integration;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 管理所有存活的 Activity，由 ActivityLifecycle 在创建和销毁时维护。
 */
@Singleton
public class AppManager {

    private Application mApplication;
    private List<Activity> mActivityList = new LinkedList<>();

    @Inject
    public AppManager(Application application) {
        this.mApplication = application;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so adding an activity twice keeps one entry.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that isn't in the list does nothing.
        mActivityList.remove(activity);
    }
}
