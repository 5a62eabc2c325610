/*
 * Reads version, label and channel facts from PackageManager, the phone brand from Build, and task
 * and process data from ActivityManager, each through a static method that keeps no state. The
 * PackageManager and Build lookups catch failures and return a fallback value instead of throwing;
 * the ActivityManager lookups do not catch anything.
 */
package cn.pelveno.baocar.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class VersionCodeUtils {
    private static final String TAG = "VersionCodeUtils";
    static String sub1 = "Android";//平台：安卓平台

    /**
     * 获取本地软件版本号
     */
    public static int getCurVersionCode(Context ctx) {
        // Stays 0 if the package lookup throws, so callers that compare versions get 0 instead of
        // an exception.
        int versionCode = 0;
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = info.versionCode;

            LogUtil.d(TAG, "本地版本号:" + versionCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取本地软件版本号名称
     */
    public static String getCurVersionName(Context ctx) {
        // Stays null when the lookup fails, unlike the 0 fallback in getCurVersionCode.
        String versionName = null;
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            versionName = info.versionName;

            LogUtil.d(TAG, "本地版本mingcheng:" + versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 根据当前设备获取App应用程序名称
     */
    public static String getAppName(Context context, String package_name) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(package_name, 0);
            return applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // For a package that is not installed, the package name itself is returned in place of
            // a label.
            return package_name;
        }
    }

    //获取umeng渠道
    public static String getAppMetaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            String umen = null;
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null when the meta-data value is not a String,
                        // for example a purely numeric channel in the manifest, and that case then
                        // takes the fallback below.
                        umen = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }

                }
            }

            // A missing or empty channel and a failed lookup both produce the same fallback label.
            if (TextUtils.isEmpty(umen)) {
                return "测试版";
            }
            return umen;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "测试版";
    }

    //获取手机品牌
    public static String getPhoneBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            return "未获取到手机品牌";
        }
    }

    //当前界面名称
    private static String getCurrentActivityName(Context context) {
        ActivityManager Manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);//获取从手机获取activity程序的管理者
        List<ActivityManager.RunningTaskInfo> runningTasks = Manager.getRunningTasks(1);
        // get(0) assumes at least one task is returned; an empty list would throw
        // IndexOutOfBoundsException.
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);//取最上面的任务
        return runningTaskInfo.topActivity.getClassName();//返回的是完整类名

    }

    //进程名
    public static String getAppProcessName(Context context) {
        //当前应用pid
        int pid = android.os.Process.myPid();
        //任务管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //遍历所有应用
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // Compares this process's pid with each running process entry and returns the name of the
        // first match.
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid)//得到当前应用
                return info.processName;//返回进程名
        }
        // Returned when no running process entry has this pid.
        return "";
    }

}
