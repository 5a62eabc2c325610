/*
 * Static stack of live activities: BaseActivity pushes each page in onCreate and removes it in
 * onDestroy. The WeChat entry pages read the top entry to find the page that started a request.
 * Lookups return null when the stack is too short.
 */
package cn.pelveno.baocar.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈：页面在 onCreate 时入栈，关闭时出栈。
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /** 入栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 栈顶（当前）的 Activity，栈空时为 null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 当前之下的一个 Activity */
    public Activity preActivity() {
        int size = activityStack.size();
        // With the stack [A, B, C], preActivity returns B and bigpreActivity returns A; with fewer
        // entries, they return null.
        return size < 2 ? null : activityStack.get(size - 2);
    }

    /** 当前之下的第二个 Activity */
    public Activity bigpreActivity() {
        int size = activityStack.size();
        return size < 3 ? null : activityStack.get(size - 3);
    }

    /** 出栈并关闭 */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed before finish, so the later onDestroy call back into this
            // method finds nothing to remove.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /** 关闭栈里所有该类的 Activity */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the stack during the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** 关闭所有 Activity */
    public void finishAllActivity() {
        // Each pass removes the top entry, so the loop ends once the stack is empty.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 退出应用
     *
     * @param isBackground 为 true 时只关闭页面，进程留在后台
     */
    public void AppExit(Context context, boolean isBackground) {
        finishAllActivity();
        if (!isBackground) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
