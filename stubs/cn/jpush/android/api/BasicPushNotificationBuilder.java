// Stand-in for the JPush client's cn.jpush.android.api.BasicPushNotificationBuilder: the style of
// notifications the push service shows.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
