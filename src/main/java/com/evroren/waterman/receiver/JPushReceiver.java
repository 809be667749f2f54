/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. A new registration id
 * is stored, and it is reported to the server when a user with an id is logged in. A received
 * notification plays a beep and sends NEW_ORDER_ACTION. A tapped notification opens
 * V2SupplementaryActivity with the order id and remaining-bucket info parsed from its extra JSON.
 * The SoundPool and its two flags are static, so they outlast single receiver instances; a
 * notification that arrives before the beep has loaded sets beepWaiting, and the load listener
 * then plays the beep.
 */
package com.evroren.waterman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.v2.activity.V2SupplementaryActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Sent with no extras after each received notification, so other parts of the app can react to
     * a new order.
     */
    public static final String NEW_ORDER_ACTION = "com.evroren.waterman.delivery.action.new_order";
    private static final String TAG = "JPush";
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Posts the current user id and the stored registration id to "postPushID"; either outcome is
     * only logged. A current user must exist, because getCurrentUser() is dereferenced without a
     * check; the registration branch checks this before calling.
     */
    public static void registPush() {
        Map<String, String> params = new HashMap<>();

        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("pushID", AppManager.getInstance().getRegistrationId());
        WebServiceClient.getInstance().post("postPushID", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.v("注册推送成功" );
            }

            @Override
            public void onFailure(String errorMsg) {
                LogUtils.v("注册推送失败" );
            }
        });

    }

    /**
     * Created lazily on the first broadcast and shared, since the system may create a new receiver
     * per broadcast.
     */
    private static SoundPool soundPool;
    /**
     * Becomes true only when the load listener reports status 0, which means the sample loaded
     * successfully.
     */
    private static boolean beepLoaded;
    /**
     * Set by a notification that arrives while the beep is still loading, so the beep plays as
     * soon as the load succeeds.
     */
    private static boolean beepWaiting;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (soundPool == null) {
            // Created on the first broadcast with at most 10 simultaneous streams on the system
            // audio stream.
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    beepLoaded = status == 0;
                    if (beepLoaded && beepWaiting) {
                        // Sample 1 is the beep, the only sample loaded into this pool.
                        pool.play(1, 1, 1, 0, 0, 1);
                    }
                }
            });
            soundPool.load(context, R.raw.beep, 1);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

        // A registration id is stored only when it is non-empty, and it is sent to the server only
        // if a user with an id is present; otherwise it is just kept in AppManager.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            //send the Registration Id to your server...
            if (!TextUtils.isEmpty(regId)) {
                AppManager.getInstance().setRegistrationId(regId);
                AppManager.UserModel user = AppManager.getInstance().getCurrentUser();
                if (user != null && user.getuID() != null) {
                    registPush();
                }
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            handleCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Sample id 1 at full left/right volume, priority 0, no loop, normal rate; a sound
            // still loading plays once it has loaded.
            if (beepLoaded) {
                soundPool.play(1, 1, 1, 0, 0, 1);
            } else {
                beepWaiting = true;
            }
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

            // The notification id is only logged.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            bundle.getString("cn.jpush.android.EXTRA");
            context.sendBroadcast(new Intent(NEW_ORDER_ACTION));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // The extra must be a JSON object string with "orderID" and "remainingBucketsInfo";
            // malformed JSON or a missing key throws a JSONException, which is printed, and no
            // activity starts.
            String orderinfo = bundle.getString("cn.jpush.android.EXTRA");

            try {
                String orderId = new JSONObject(orderinfo).getString("orderID");
                String remainingBucketsInfo = new JSONObject(orderinfo).getString("remainingBucketsInfo");
                Intent orderIntent = new Intent(context, V2SupplementaryActivity.class);

                // The raw JPush extras are forwarded as well, so the activity sees them alongside
                // the two parsed values.
                orderIntent.putExtras(bundle);
                orderIntent.putExtra("orderId", orderId);
                orderIntent.putExtra("remainingBucketsInfo", remainingBucketsInfo);
                // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
                // finishes any activities above an existing instance in the task.
                orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(orderIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle bundle) {
        // Builds one "\nkey:…, value:…" line per extra: the notification id is read as an int, the
        // connection change as a boolean, and other keys as strings, while EXTRA JSON is expanded
        // to one line per JSON key. For example, EXTRA {"orderID":"9"} gives
        // "\nkey:cn.jpush.android.EXTRA, value: [orderID - 9]".
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {

            if (key.equals("cn.jpush.android.NOTIFICATION_ID"))
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));

            else if (key.equals("cn.jpush.android.CONNECTION_CHANGE"))
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));

            else if (key.equals("cn.jpush.android.EXTRA")) {

                // An empty EXTRA adds no line; unparsable EXTRA JSON logs an error and also adds
                // nothing.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
        }

        return sb.toString();
    }

    private void handleCustomMessage(Context context, Bundle bundle) {
    }
}
