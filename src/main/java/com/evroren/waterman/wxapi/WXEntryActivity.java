/*
 * Receives WeChat SDK callbacks for login and share and turns each one into a call on the share
 * callback or the login callback. Both onCreate and onNewIntent pass the launching intent to the
 * message API of WeChatPay.pay, which dispatches to onReq or onResp here. onResp chooses a
 * callback by the mode WeChatApiManager.getWeChatType() reports, so that mode has to be set before
 * WeChat returns. A successful login starts a background task that trades the auth code for an
 * access token and openid, fetches the user profile, and hands the parsed fields to onLoginSuccess
 * on the main thread.
 */
package com.evroren.waterman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evroren.waterman.util.wechat.WeChatApiManager;
import com.evroren.waterman.util.wechat.WeChatApiManager.WeChatType;
import com.evroren.waterman.util.wechat.WeChatCallbackHolder;
import com.evroren.waterman.util.wechat.WeChatShare;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.wechat.sdk.pay.WeChatPay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * 微信授权与登录
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WeChatPay.pay.getMsgApi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the newest delivery rather than the intent that first
		// created the activity.
		setIntent(intent);
		WeChatPay.pay.getMsgApi().handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		// Only shows a short toast for request types 6, 3, 4 and 2, and ignores any other type;
		// finish() is not called here, so the activity stays open after a request.
		switch (req.getType()) {
		case 6 :
			Toast.makeText(getApplicationContext(), "launch_from_wx", Toast.LENGTH_SHORT).show();
			break;
			
		case 3:
			Toast.makeText(getApplicationContext(), "WXEntryActivity->onReq.3", Toast.LENGTH_SHORT).show();
			break;
			
		case 4 :
			Toast.makeText(getApplicationContext(), "WXEntryActivity->onReq.4", Toast.LENGTH_SHORT).show();
			break;
			
		case 2 :
			Toast.makeText(getApplicationContext(), "WXEntryActivity->onReq.2", Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.v("resp.errCode:", resp.errCode+"");
		// A response of type 5 skips every callback and only closes the screen; WXPayEntryActivity
		// treats that type as its result.
		if (resp.getType()!=5) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// A share reports success at once; a login casts the response to SendAuth.Resp to
				// read its code, so the LOGIN mode must be set only for auth requests or the cast
				// fails.
				if (WeChatApiManager.getWeChatType() == WeChatType.SHARE) {
					WeChatShare.getShareCallback().onSuccess();
				}else if (WeChatApiManager.getWeChatType() == WeChatType.LOGIN) {
					//获取AccessToken
					requestAccessToken(resp);
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				if (WeChatApiManager.getWeChatType() == WeChatType.SHARE) {
					WeChatShare.getShareCallback().onError("权限验证错误");
				}else if (WeChatApiManager.getWeChatType() == WeChatType.LOGIN) {
					WeChatCallbackHolder.getCallback().onError("权限验证错误");
				}
				
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (WeChatApiManager.getWeChatType() == WeChatType.SHARE) {
					WeChatShare.getShareCallback().onError("取消分享,分享失败");
				}else if (WeChatApiManager.getWeChatType() == WeChatType.LOGIN) {
					WeChatCallbackHolder.getCallback().onError("取消分享,分享失败");
				}
				break;
			// Any other error code goes to the login callback in LOGIN mode and to the share
			// callback in every other mode, whereas the cases above call nothing when the mode is
			// neither SHARE nor LOGIN.
			default:
				if (WeChatApiManager.getWeChatType() == WeChatType.LOGIN) {
					WeChatCallbackHolder.getCallback().onError("未知错误");
				} else {
					WeChatShare.getShareCallback().onError("未知错误");
				}
				break;
			}
		}
		// Runs for every response, including the login success path; the AsyncTask started there
		// keeps running and reports through WeChatCallbackHolder, not through this activity.
		finish();
	}

	/**
	 * Makes two GET requests in sequence on a background thread, first the code exchange and then
	 * the profile; a null from the worker means that some step failed.
	 */
	private void requestAccessToken(final BaseResp resp) {
		final String code = ((SendAuth.Resp) resp).code;
		new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				return fetchWeChatUser(params);
			}

			@Override
			protected void onPostExecute(String userInfo) {
				onUserInfoLoaded(userInfo);
			}

			protected String fetchWeChatUser(String... params) {
				URLConnection urlConnection = null;
				BufferedReader reader = null;
				try {
					URL url = new URL("https://api.weixin.qq.com/sns/oauth2/"
							+ "access_token?" + "appid="
							+ WeChatApiManager.getAppId() + "&secret="
							+ WeChatApiManager.getAppSecret() + "&code=" + code
							+ "&grant_type=authorization_code");

					urlConnection = url.openConnection();
					// Read the input stream into a String
					reader = new BufferedReader(new InputStreamReader(
							urlConnection.getInputStream()));
					String buf = "";
					String line;

					// Gathers the whole token response into one string, joining lines with no
					// separator.
					buf += reader.readLine().toString();
					while ((line = reader.readLine()) != null) {
						buf += line;
					}
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					JSONObject data;
					String access_token;
					String openid;
					try {
						// getString throws if access_token or openid is absent, for example when
						// the server answers with an error object, and the task then returns null.
						data = new JSONObject(buf);
						access_token = data.getString("access_token");
						openid = data.getString("openid");

					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

					try {

						url = new URL("https://api.weixin.qq.com/sns" + "/userinfo?access_token=" + access_token + "&openid=" + openid);

						urlConnection = url.openConnection();
						// Read at most the first two lines of the response
						BufferedReader userReader = new BufferedReader(new InputStreamReader(
								urlConnection.getInputStream()));
						line = userReader.readLine();
						String userInfo = line;
						line = userReader.readLine();
						// A one-line body leaves userInfo as that line; a second line is appended
						// with no separator.
						if (line != null) {
							userInfo += line;
						}
						userReader.close();
						return userInfo;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					// Closes the token reader on every exit, including the early returns above.
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			protected void onUserInfoLoaded(String userInfo) {
				// Runs on the main thread through onPostExecute; both a null result and any parse
				// failure report "登录失败" to the login callback.
				if (userInfo == null) {
					WeChatCallbackHolder.getCallback().onError("登录失败");
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(userInfo);
					String openid = jsonObject.getString("openid");
					String nickname = jsonObject.getString("nickname");
					// getInt throws if sex is missing or not numeric, which sends the whole login
					// to the error path.
					int sex = jsonObject.getInt("sex");
					String city = jsonObject.getString("city");
					String province = jsonObject.getString("province");
					WeChatCallbackHolder.getCallback().onLoginSuccess(openid, nickname, sex, city, province);
				} catch (Exception e) {
					e.printStackTrace();
					WeChatCallbackHolder.getCallback().onError("登录失败");
				}
			}
		}.execute();
	}
}
