/*
 * Static app settings: payment mode, payment notification endpoints, the DEBUG switch read for
 * push and logging setup, and WeChat keys.
 */
package com.evroren.waterman.app;

public class MyAppConfig {

    public static final String ALI_MODE_RELEASE = "release";
    public static final String ALI_MODE_TEST = "test";
    /**
     * Not final, so it can be switched at runtime between the two mode constants above.
     */
    public static String ALI_MODE = ALI_MODE_RELEASE;


    public static final boolean isAli = true;

    public static String ALINotifyUrl(){
        return "http://www.water-shop.example/AppPayment/CustomPaymentAli";
    }

    public static String WXNotifyUrl(){
        return "http://www.water-shop.example/AppPayment/CustomPaymentWx";
    }

    public static final boolean DEBUG = false;

    public static final String WECHAT_APP_ID = "";
    public static final String WECHAT_API_KEY = "";
    public static final String WECHAT_MCH_ID = "";
}
