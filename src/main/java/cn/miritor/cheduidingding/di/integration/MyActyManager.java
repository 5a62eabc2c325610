/*
 * Keeps one process-wide instance that remembers the most recently set Activity through a weak
 * reference, so holding it does not keep a finished Activity alive. Callers set the visible
 * Activity, and getCurrentActivity later returns it or null.
 */
package cn.miritor.cheduidingding.di.integration;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * Des: 用于检测当前的Activity
 */
public class MyActyManager {

    /**
     * Stays null until setCurrentActivity is first called.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;
    private static MyActyManager sInstance = new MyActyManager();

    private MyActyManager(){}

    /**
       * 单例模式
       */
    public static MyActyManager getInstance(){
       return sInstance;
    }

    /**
       * 获取当前Activity（最后一次设置的）
       */
    public Activity getCurrentActivity(){
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null){
            currentActivity = sCurrentActivityWeakRef.get();
        }
        // Activity.isDestroyed exists only from API 17. On older systems, a destroyed Activity
        // that has not yet been collected can still be returned.
        if (Build.VERSION.SDK_INT >= 17){
            if (currentActivity!= null &&  currentActivity.isDestroyed()){
                //时存活期已经关闭
                currentActivity = null ;
            }
        }
        return currentActivity;

    }

    /**
    * 设置当前activity (visible状态的)
     */
    public void setCurrentActivity(Activity currentActivity){

        // Each call replaces the whole reference, and passing null makes getCurrentActivity return
        // null.
        sCurrentActivityWeakRef = new WeakReference<Activity>(currentActivity);

    }
}
