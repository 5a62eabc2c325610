/*
 * Process-wide entry point. In onCreate it stores the application context and a main-looper
 * Handler in static fields and registers the WeChat API object that the WeChat entry pages call.
 * It also initializes greenDAO and JPush, and starts RongIM only in the main process. Static
 * getters and setters hold values shared across pages, such as the reward order number and the
 * WeChat reward flag, which WXPayEntryActivity sets after a successful payment. Two helpers report
 * the current process name and the network type.
 */
package cn.pelveno.baocar.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.miritor.cheduidingding.di.integration.MyActyManager;
import cn.pelveno.baocar.database.greendao.EntityManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 全局的 Application：上下文、主线程 Handler、微信 api，以及几处跨页面共享的状态。
 */
public class AppApplication extends Application {

    /** 微信开放平台的 AppID */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null until onCreate runs; the WeChat entry pages call handleIntent on it.
     */
    public static IWXAPI api;

    private static AppApplication instance;
    private static Context context;
    private static Handler mHandler;

    /** 从哪个列表进入的订单详情（OrderListAdapter 记下，详情页按它区分评价类型） */
    private static int fromWherer;
    /** 打赏的订单号 */
    private static String order_num;
    /** 微信打赏是否已发起 */
    private static boolean isWXReward;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Bound to the main looper, so work posted to it runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

        // 注册到微信
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        // greenDAO，数据库在第一次使用时打开
        EntityManager.getInstance().init(this);

        JPushInterface.init(this);
        // 融云只在主进程初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this);
        }
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Returns the same context as getAppContext.
     */
    public static Context getContext() {
        return context;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /** 当前在前台的 Activity，没有时为 null */
    public Activity getCurrentActivity() {
        // Delegates to MyActyManager, not to the AppManager stack.
        return MyActyManager.getInstance().getCurrentActivity();
    }

    public static Handler getHadler() {
        return mHandler;
    }

    public static int getFromWherer() {
        return fromWherer;
    }

    public static void setFromWherer(int fromWherer) {
        AppApplication.fromWherer = fromWherer;
    }

    public static String getOrder_num() {
        return order_num;
    }

    public static void setOrder_num(String order_num) {
        AppApplication.order_num = order_num;
    }

    public static boolean isWXReward() {
        return isWXReward;
    }

    public static void setWXReward(boolean WXReward) {
        isWXReward = WXReward;
    }

    /** 当前进程名 */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            // Scans the running processes for this pid; a null list or no match yields null.
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 网络类型：0 没有网络，1 WIFI，2 移动网络
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 0;
        }
        // Any connected type other than WiFi counts as mobile, so a connected ethernet link
        // returns 2.
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
