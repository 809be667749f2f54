/*
 * Base for the app's activities. onCreate locks portrait with no title bar, pushes the activity on
 * ActivityStack, opens the "app_info" preferences, creates a loading dialog the user cannot cancel
 * and sets up the web request queue. onDestroy reverses the stack entry and the dialog. The class
 * is its own LoginCallback: login forwards to AppManager, a failed login shows an error toast, and
 * a successful one does nothing unless a subclass overrides it.
 */
package com.evroren.waterman.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;

import com.appsee.Appsee;
import com.evroren.waterman.R;
import com.evroren.waterman.manager.ActivityStack;
import com.evroren.waterman.manager.SharedPrefs;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.activity.V2LoginActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jetbrains.annotations.Nullable;

public class BaseActivity extends Activity implements AppManager.LoginCallback {
    protected Activity activity;
    protected SharedPrefs prefs;
    protected com.evroren.waterman.widget.dialog.LoadingDialog loadingDialog;
    /**
     * Parses dates with seconds, which is what parseJson uses.
     */
    protected Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    public static final int PAY_REQUEST_CODE = 0x9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this stays ahead
        // of super.onCreate and any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        Appsee.start("");//appsee
        // Paired with the remove in onDestroy, so the stack tracks only live activities.
        ActivityStack.getInstance().push(this);
        activity = this;
        prefs = new SharedPrefs(activity, "app_info");
        loadingDialog = new com.evroren.waterman.widget.dialog.LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        // Runs on every activity creation, so any activity can issue requests straight away.
        WebServiceClient.getInstance().initQueue(this);
    }

    /**
     * 显示loading
     *
     * @param message 显示的文字
     */
    protected void showLoading(@Nullable String message) {
        // The dialog is shown first; the text changes only for a non-empty message, so null or
        // empty keeps the current text.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (loadingDialog != null && !TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
    }

    /**
     * 隐藏loading
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        hideLoading();
        // Cleared after dismissal; the null checks in showLoading and hideLoading make later calls
        // do nothing.
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The arguments are ignored: every transition on these activities uses the slide-left-in
        // and slide-right-out pair.
        super.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    public void login(String username, String password) {
        // Passes this activity as the callback, so the result arrives in loginSuccess or
        // loginFailed below.
        AppManager.getInstance().login(this, username, password, this);
    }

    public void logout() {
        AppManager.getInstance().logout(this);
    }

    @Override
    public void loginSuccess(String response) {

    }

    @Override
    public void loginFailed(String errorMsg) {
        UtilTool.showErrorToast(activity, errorMsg);
    }

    /**
     * When logged out, opens the login screen for result with request code 999 and returns false,
     * so callers should stop and wait for onActivityResult.
     */
    protected boolean checkLogin() {
        if(!AppManager.getInstance().isLoggedIn()){
            startActivityForResult(new Intent(this,V2LoginActivity.class),999);
            return false;
        }else
            return true;
    }

    protected <T> T parseJson(String message,Class<T> typeClass){
        return gson.fromJson(message,typeClass);
    }

    protected void showToast(String message){
        UtilTool.showToast(this,message);
    }
}
