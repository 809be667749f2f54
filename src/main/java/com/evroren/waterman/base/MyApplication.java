package com.evroren.waterman.base;

import android.app.Notification;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.evroren.waterman.R;
import com.evroren.waterman.app.MyAppConfig;
import com.evroren.waterman.util.BitmapLoader;
import com.evroren.waterman.v2.crash.ACRASenderfactory;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import me.shaohui.shareutil.ShareManager;
import me.shaohui.shareutil.ShareConfig;

import org.acra.ACRA;
import org.acra.config.ConfigurationBuilder;

/**
 * At process start, sets up two crash reporters, the bitmap loader, the map SDK, push with debug
 * mode taken from MyAppConfig.DEBUG, and sharing. It then registers notification builder 1 and
 * turns library logging on or off to match the same DEBUG flag.
 */
public class MyApplication extends MultiDexApplication {
    private static MyApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps a static reference to the running application object.
        instance = this;
        CrashReport.initCrashReport(getApplicationContext());//bugly
        ACRA.init(this, new ConfigurationBuilder(this).setReportSenderFactoryClasses(ACRASenderfactory.class));//崩溃邮件
        BitmapLoader.initBitmapUtils(this.getApplicationContext());
        SDKInitializer.initialize(this.getApplicationContext());//地图

        JPushInterface.setDebugMode(MyAppConfig.DEBUG);//推送
        JPushInterface.init(this);

        ShareManager.init(ShareConfig.instance().wxId(""));

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        builder.statusBarDrawable = R.drawable.ic_launcher;
        // Tapping a notification built this way removes it from the status bar.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        // Sound, vibration and lights are combined by bitwise OR, so all three defaults apply
        // together.
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // Registered under id 1, so pushes that name builder 1 use this style.
        JPushInterface.setPushNotificationBuilder(1, builder);
        setLogEnabled(MyAppConfig.DEBUG);
    }


    /**
     * 设置 log 是否输出
     */
    private void setLogEnabled(boolean enable) {
        // All six log levels follow the one flag; with DEBUG false, every level of xUtils logging
        // is off.
        LogUtils.allowD = enable;
        LogUtils.allowE = enable;
        LogUtils.allowI = enable;
        LogUtils.allowV = enable;
        LogUtils.allowW = enable;
        LogUtils.allowWtf = enable;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.gc();
    }




}
