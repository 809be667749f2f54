// Stand-in for the JPush client's cn.jpush.android.api.JPushInterface. init assigns this process its
// registration id; the push service's broadcasts (REGISTRATION with that id, messages, notifications)
// are not sent by this stand-in.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static boolean debugMode;
    private static String registrationId = "";
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            // Set at once here, whereas the real JPush client receives it later from the push
            // server.
            registrationId = Long.toHexString(new SecureRandom().nextLong());
        }
    }

    /**
     * 未 init 时为空串
     */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void onResume(Activity activity) {
        // 仅用于统计, 无事可做
    }

    public static void onPause(Activity activity) {
        // 仅用于统计, 无事可做
    }
}
