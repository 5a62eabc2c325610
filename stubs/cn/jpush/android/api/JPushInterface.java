// Stand-in for the JPush SDK (cn.jpush), which no registry here serves. There is no push service
// here: the device never gets a registration id, and alias calls report failure to their callback.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** Result code for alias calls: no push service to bind to. */
    public static final int ERROR_NO_SERVICE = -1;

    private JPushInterface() {
    }

    public static void init(Context context) {
        Log.i(TAG, "no push service here; push is off");
    }

    /** Empty: the device has no registration with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias(" + sequence + ", " + alias + ") ignored: no push service");
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ERROR_NO_SERVICE, alias, Collections.<String>emptySet());
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias(" + sequence + ") ignored: no push service");
    }

    public static void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
    }
}
