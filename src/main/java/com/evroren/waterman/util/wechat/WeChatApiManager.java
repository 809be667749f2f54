/*
 * Holds the process-wide WeChat API object, its app id and its share-or-login mode in static
 * fields. init must run before getApi, which otherwise returns null; each later init replaces the
 * previous API and mode.
 */
package com.evroren.waterman.util.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信api
 *
 */
public class WeChatApiManager {
    
	private static IWXAPI wxApi;
    private static String appId;
    private static String appSecret;
    private static WeChatType wechatType;
    
    public static IWXAPI init(Activity activity, String appId, WeChatType wechatType) {
    	WeChatApiManager.appId = appId;
    	wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
    	// Registers the app id with WeChat so requests can be sent under it.
    	wxApi.registerApp(appId);
    	WeChatApiManager.wechatType = wechatType;
        return wxApi;
    }
    
    public static IWXAPI getApi() {
        return wxApi;
    }

    public static String getAppId() {
		return appId;
	}

	public static String getAppSecret() {
		return appSecret;
	}

	public static WeChatType getWeChatType() {
		return wechatType;
	}

	public enum WeChatType {
		SHARE, LOGIN
	};
	
}
