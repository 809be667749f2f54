/*
 * Shares a web page link with an optional thumbnail to a WeChat chat or to the timeline, using the
 * static API that each constructor sets up in share mode. A share first checks the supported API
 * level of the installed WeChat. If that level is too low, it offers a download dialog and stops.
 * Otherwise it stores the callback statically, fetches the thumbnail on a background thread, then
 * builds and sends the request on the UI thread.
 */
package com.evroren.waterman.util.wechat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evroren.waterman.util.UtilTool;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WeChatShare {

	/**
	 * This is static so it outlives this object and stays readable through getShareCallback after
	 * the request is sent.
	 */
	private static ShareCallback shareCallback;
	private String appId = "YOUR_WECHAT_APP_ID";
	private Activity activity;

	public WeChatShare(Activity activity) {
		this.activity = activity;
		// Re-initialises the shared WeChatApiManager state, replacing any API set up earlier.
		WeChatApiManager.init(this.activity, this.appId, WeChatApiManager.WeChatType.SHARE);
	}

	public WeChatShare(Activity activity, String appId) {
		this.appId = appId;
		this.activity = activity;
		WeChatApiManager.init(this.activity, this.appId, WeChatApiManager.WeChatType.SHARE);
	}

	public static ShareCallback getShareCallback() {
		return shareCallback;
	}

	public void shareWebpage(String url, String title, String imageUrl, ShareCallback callback) {
		// This path always targets the timeline with an empty description.
		sendWebpage(url, title, "", imageUrl, callback, true);
	}

	public void sendWebpage(final String url, final String title, final String description, final String imageUrl, ShareCallback callback, final boolean toTimeline) {
		// 判断微信是否安装
		if (!checkWeChatInstalled(activity)) {
			return;
		}
		// The callback is stored only after the check passes, so a failed check leaves any earlier
		// callback in place.
		shareCallback = callback;

		new AsyncTask() {
			// These are written in doInBackground and read in onPostExecute; AsyncTask makes the
			// background writes visible on the UI thread.
			Bitmap bitmap = null;
			byte[] thumbData = null;

			@Override
			protected Object doInBackground(Object[] params) {
				return loadImage((String[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				sendMessage((Boolean) result);
			}

			// Ignores its arguments and downloads the captured imageUrl; an empty or null URL
			// leaves thumbData null, so the message goes without a thumbnail.
			protected Boolean loadImage(String... uris) {
				if (!TextUtils.isEmpty(imageUrl)) {
					bitmap = UtilTool.getBitmapFromURL(imageUrl);
					thumbData = UtilTool.bmpToByteArray(bitmap, true);
				}
				return null;
			}

			protected void sendMessage(Boolean result) {
				// 初始化一个WXWebpageObject对象
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;// 填写网页的url

				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;// 填写网页标题
				msg.description = description; // 填写网页描述
				if (thumbData != null) {
					msg.thumbData = thumbData;
				}

				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");// transaction字段用于唯一标识一个请求
				req.message = msg;
				if (toTimeline) {
					req.scene = SendMessageToWX.Req.WXSceneTimeline;// 发送到朋友圈
				} else {
					req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到聊天界面
				}

				// 调用api接口发送数据到微信
				WeChatApiManager.getApi().sendReq(req);
			}

		}.execute(new String[0]);
	}

	// 用于拼接transaction
	private String buildTransaction(final String type) {
		// Appends the current milliseconds to the type: "webpage" at time 1234 gives
		// "webpage1234". A null type gives just the time, and two calls in the same millisecond
		// give the same value.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	// 检查微信是否安装，以及版本是否支持
	private boolean checkWeChatInstalled(final Activity activity) {
		// 553779201 (0x21020001): 支持朋友圈的最低微信版本
		if (WeChatApiManager.getApi().getWXAppSupportAPI() < 553779201) {
			// 微信未安装或版本过低，提示用户
			new AlertDialog.Builder(activity).setTitle("提示").setMessage("微信版本过低或未安装微信,现在去下载微信?").setCancelable(false).setPositiveButton("ok", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Uri uri = Uri.parse("http://weixin.qq.com/");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}

			}).create().show();

			// Returns at once without waiting for the dialog, so the share is abandoned whatever
			// the user picks.
			return false;
		}

		return true;
	}

	public interface ShareCallback {
		public void onSuccess();

		public void onError(String errorText);
	}

}
