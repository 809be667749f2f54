/*
 * Runs a WeChat share flow through a lazily created singleton that caches an activity list. share
 * looks up an activity id of the requested type in the cache. On a miss it fetches
 * "GetActivities", and if any activity comes back it asks "CheckUserSharing", posting
 * SHARE_AVAILABLE on EventBus when the answer is "yes". On a hit it checks that WeChat is
 * installed, shares a link built from the user id and activity id, and on success records the
 * share with "SharingSuccesfully" and posts SHARE_WATER. The activities list is the only state
 * that carries between calls, and each successful fetch replaces it wholesale.
 */
package com.evroren.waterman.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.events.EventCode;
import com.evroren.waterman.events.EventsConfig;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.shareModel.ActivityModel;
import com.evroren.waterman.util.wechat.WeChatShare;
import com.evroren.waterman.v2.Uitls.JsonLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wechat.sdk.pay.WeChatPay;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager2 {

    private static ShareManager2 instance;
    /**
     * The last fetched activities; findActivityId searches this list, and only fetchActivities
     * replaces it.
     */
    private List<ActivityModel> activities = new ArrayList<>();
    /**
     * The first %s takes the user id and the second takes the activity id.
     */
    private String shareUrlFormat = "http://www.water-delivery.example/External/AppDownloadShare?userId=%s&activityId=%s";
    /**
     * Sent as shareViaType when a successful share is recorded.
     */
    private String shareType = "weixin";
    private Gson gson;
    private WeChatShare wechatShare;

    public static ShareManager2 getInstance() {
        if (instance == null) {
            synchronized (ShareManager2.class) {
                if (instance == null) {
                    instance = new ShareManager2();
                }
            }
        }
        return instance;
    }

    private ShareManager2() {
        gson = new Gson();
        shareUrlFormat = "http://www.water-delivery.example/External/AppDownloadShare?userId=%s&activityId=%s";
    }

    /**
     * The first call for a type only fetches the activity list and checks sharing status; the
     * WeChat share happens on a later call, once the list holds an activity of that type.
     */
    public void share(Context ctx, String activityType) {

        // The caller must pass an Activity, because the cast throws ClassCastException for any
        // other Context.
        final Activity activity=(Activity)ctx;
        wechatShare = new WeChatShare(activity, "");

        if (findActivityId(activityType) != null) {
            shareToWeChat(activity,activityType);
        } else {
            fetchActivities(ctx, activityType);
        }
    }

    /**
     * Sends the user id and the cached activity id of this type. A "share" value of "yes" posts
     * SHARE_AVAILABLE, any other value is only logged, and bad JSON or a missing key is printed; a
     * request failure shows a toast.
     */
    private void checkUserSharing(final Context ctx, final String activityType) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getCurrentUser().getuID());
        params.put("activityId", findActivityId(activityType));

        WebServiceClient.getInstance().post("CheckUserSharing", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(result);
                    String shareCode = jsonObj.getString("share");
                    if ("yes".equals(shareCode)) {

                        EventBus.getDefault().post(new EventCode(EventsConfig.SHARE_AVAILABLE));

                    } else {
                        JsonLogger.log("Do Nothing!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                UtilTool.showErrorToast(ctx, errorMsg);
            }
        });
    }

    public void fetchActivities(final Context ctx, final String activityType) {

        AppManager.UserModel user = AppManager.getInstance().getCurrentUser();
        // With no logged-in user, nothing is fetched and nothing is shown.
        if (user == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("activityType", activityType);

        WebServiceClient.getInstance().post("GetActivities", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jo;
                try {
                    jo = new JSONObject(result);
                    // The fetched list replaces the cache (a JSON null empties it), and a missing
                    // "Activities" key throws a JSONException, which is caught here.
                    List<ActivityModel> fetched = gson.fromJson(jo.get("Activities").toString(), new TypeToken<List<ActivityModel>>() {
                    }.getType());
                    activities = fetched != null ? fetched : new ArrayList<ActivityModel>();
                    // The check runs whenever any activity came back, whatever its type.
                    if (activities.size() > 0) {
                        checkUserSharing(ctx, activityType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilTool.showErrorToast(ctx, "获取分享活动失败");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                UtilTool.showErrorToast(ctx, errorMsg);
            }
        });
    }

    /**
     * Returns the id of the first activity in list order whose type equals activityType, or null
     * when none matches or the list is empty; activityType must not be null.
     */
    private String findActivityId(String activityType) {
        for (ActivityModel each : activities) {
            if (activityType.equals(each.getActivityType())) {
                return each.getActivityId();
            }
        }
        return null;
    }

    private void shareToWeChat(final Activity activity, final String activityType) {
        //检查是否安装客户端
        if (!(WeChatPay.instance(activity).getMsgApi().isWXAppInstalled())) {
            Toast.makeText(activity.getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: user "42" and activity "7" give ...?userId=42&activityId=7.
        String shareUrl = String.format(shareUrlFormat, AppManager.getInstance().getCurrentUser().getuID(), findActivityId(activityType));
        WeChatShare weChatShare = new WeChatShare(activity);

        weChatShare.shareWebpage(shareUrl, "分享有好礼", "", new WeChatShare.ShareCallback() {
            @Override
            public void onSuccess() {
                JsonLogger.showMessage(activity,"分享成功");
                // The id is looked up again when sharing succeeds, so it reflects the cache at
                // that moment.
                recordSharing(activity, findActivityId(activityType), shareType);

                EventBus.getDefault().post(new EventCode(EventsConfig.SHARE_WATER));
            }

            @Override
            public void onError(String message) {
                JsonLogger.showMessage(activity,"分享失败" + message);
            }
        });
    }

    private void recordSharing(final Context ctx, String activityId, String shareViaType) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getCurrentUser().getuID());
        params.put("activityId", activityId);
        params.put("shareViaType", shareViaType);

        WebServiceClient.getInstance().post("SharingSuccesfully", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                JsonLogger.log(result);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

}
