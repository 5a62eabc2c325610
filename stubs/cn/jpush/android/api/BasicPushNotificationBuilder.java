// Stand-in for the JPush SDK (cn.jpush), which no registry here serves: the notification style an
// app registers for pushed notifications (never shown here: no push service).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
