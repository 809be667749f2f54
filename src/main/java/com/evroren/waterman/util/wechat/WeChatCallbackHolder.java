/*
 * Holds one static WeChat callback, read through getCallback, and declares its interface for auth
 * parameters, errors and login profile results.
 */
package com.evroren.waterman.util.wechat;

public class WeChatCallbackHolder {
	private static WeChatCallback callback;

	public static WeChatCallback getCallback() {
		return callback;
	}

	public interface WeChatCallback {
		public void onAuth(String appId, String appSecret, int wxsdkVersion, String packageName, String lang);

		public void onError(String errorText);

		public void onLoginSuccess(String openid, String nickname, int sex, String city, String province);
	}
}
