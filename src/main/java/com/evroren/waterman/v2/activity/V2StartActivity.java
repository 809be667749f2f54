/*
 * Runs the launch screen: it checks for a newer app version, loads special rates, and then logs in
 * with saved credentials before opening V2MainActivity. Work starts in onCreate only if the
 * "is_agreed" preference is already set; otherwise it waits for the toLogin tap, which stores that
 * flag. Each step starts the next one from its network callback: checkUpdate leads to
 * proceedAfterUpdate, then fetchSpecialRates, then autoLogin. The exception is a newer-version
 * dialog, whose buttons both finish the activity and end the chain. Login results come back
 * through loginSuccess or loginFailed, and both open the main screen.
 */
package com.evroren.waterman.v2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.UpdateModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.model.SpecialRateModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class V2StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already sits below this one in the task, layout and update work
        // are skipped; onResume then finishes the instance.
        if (!isTaskRoot()) {
            return;
        }
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        UtilTool.initScreen(this);
        // The flag is written only by toLogin, so on a first launch nothing runs until the user
        // taps that button.
        Boolean isAgreed =   prefs.getBoolean("is_agreed", false);
        if (isAgreed) {
            checkUpdate();
        }
    }

    @OnClick(R.id.toQuit)
    void toQuit() {
        finish();
        // finish alone would leave the process alive; System.exit(0) ends it as well.
        System.exit(0);
    }

    @OnClick(R.id.toLogin)
    void toLogin() {
        // Storing the flag first means later launches start the update check straight from
        // onCreate.
        prefs.putBoolean("is_agreed", true);
        checkUpdate();
    }

    @OnClick(R.id.linkToAgree)
    void toAgree() {
        startActivity(new Intent(this, V2AgreementActivity.class));
    }

    @OnClick(R.id.linkToPrivacy)
    void toPrivacy() {
        startActivity(new Intent(this, V2PrivacyActivity.class));
    }

    /**
     * 检查升级
     */
    private void checkUpdate() {
        showLoading(null);

        Map<String, String> map = new HashMap<>();
        // The same value is sent to the server as userVersion and compared with newVersion below;
        // for example, a reply with newVersion 258 shows the dialog, while 257 or lower continues
        // startup.
        int currentVersionCode = 257;
        map.put("userVersion", String.valueOf(currentVersionCode));
        map.put("deviceType", "android");

            Log.d("CheckUPdate","fetchUpdate");
            // Every outcome except the newer-version dialog continues to proceedAfterUpdate: a
            // null model, a parse exception, an older or equal version, and a request failure.
            WebServiceClient.getInstance().post("fetchUpdate", map, new WebServiceClient.ResponseCallback() {
                @Override
                public void onSuccess(String responString) {
                    hideLoading();
                    try {
                        final UpdateModel updateModel = gson.fromJson(responString, UpdateModel.class);
                        if (updateModel == null) {
                            proceedAfterUpdate();
                            return;
                        }
                        if (currentVersionCode < updateModel.getNewVersion()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(V2StartActivity.this);
                            builder.setTitle("检测到新版本");
                            // Because the dialog cannot be cancelled, the user must pick a button,
                            // and both buttons finish this activity without continuing startup.
                            builder.setCancelable(false);
                            builder.setMessage(updateModel.getVersionDes());
                            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String downloadUrl = updateModel.getDownloadUrl();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(downloadUrl));
                                    startActivity(intent);
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            proceedAfterUpdate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        proceedAfterUpdate();
                    }
                }

                @Override
                public void onFailure(String responString) {
                    hideLoading();
                    proceedAfterUpdate();
                }
            });
    }

    /**
     * 执行自动登录
     */
    private void autoLogin() {
        // Login is attempted only when both stored values are non-empty; otherwise the main screen
        // opens without a login.
        String username = prefs.getString("username", null);
        String password = prefs.getString("pwd", null);

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            showLoading("正在登陆");
            login(username, password);
        } else {
            startActivity(new Intent(this, V2MainActivity.class));
            finish();
        }
    }

    @Override
    public void loginSuccess(String user) {
        super.loginSuccess(user);
        hideLoading();
        startActivity(new Intent(this, V2MainActivity.class));
        finish();
    }

    @Override
    public void loginFailed(String message) {
        hideLoading();
        // On failure the session is logged out before the main screen opens, so both login
        // outcomes land on V2MainActivity.
        AppManager.getInstance().logout(this);
        startActivity(new Intent(this, V2MainActivity.class));
        finish();
    }

    /**
     * 准备启动流程
     */
    private void proceedAfterUpdate() {
        // autoLogin is reached from the callbacks of the special-rate request, not from here.
        fetchSpecialRates();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The requested animations are ignored, and fade_in is used for both enter and exit.
        super.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_in);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(activity);
        // This check also catches an instance that was skipped in onCreate, so it never stays open
        // without a layout.
        if (!isTaskRoot()) {
            finish();
            return;
        }
    }


    public void fetchSpecialRates() {
        showLoading(null);

        // The request sends no parameters.
        HashMap<String, String> map = new HashMap<>();

        // 发送异步请求
        WebServiceClient.getInstance().post("getSpecialRateAll", map, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseString) {
                hideLoading();

                try {
                    // 解析主 JSON 对象
                    JSONObject resultJson = new JSONObject(responseString);

                    // 提取 SpecialRates 数组
                    List<SpecialRateModel> specialRates = gson.fromJson(
                            resultJson.get("SpecialRates").toString(),
                            new TypeToken<List<SpecialRateModel>>() {}.getType()
                    );
                    List<SpecialRateModel> rates = new ArrayList<>();
                    // Only entries whose type is "NumMeetTargetIncreaseOnce" are kept; calling
                    // equals on the literal tolerates a null type. For example, three rates with
                    // one matching entry store a list of one.
                    for (SpecialRateModel rate :specialRates){
                        if("NumMeetTargetIncreaseOnce".equals(rate.getType())){
                            rates.add(rate);
                        }
                    }
                   AppManager.getInstance().setSpecialRates(rates);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // autoLogin runs after a parse error and after a failed request alike, so startup
                // never stops at this step.
                autoLogin();
            }

            @Override
            public void onFailure(String responseString) {
                hideLoading();
                autoLogin();
            }
        });
    }


}
