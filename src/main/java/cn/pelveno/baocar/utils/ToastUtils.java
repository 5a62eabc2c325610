package cn.pelveno.baocar.utils;

import android.widget.Toast;

import cn.pelveno.baocar.app.AppApplication;

/**
 * Toasts shown through the application context, so any caller can show one without an Activity.
 */
public class ToastUtils {

    public static void showMessageShort(String msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(String msg) {
        showMessage(msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(String msg, int duration) {
        Toast.makeText(AppApplication.getAppContext(), msg, duration).show();
    }
}
