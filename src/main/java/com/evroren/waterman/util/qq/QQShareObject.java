/*
 * Wraps one Tencent SDK instance, made for the given app id and activity, to share a link with
 * title, summary and image to Qzone or to a QQ chat. Both share methods fill a Bundle, store the
 * caller's callback in a shared field and pass one common listener to the SDK. That listener
 * forwards complete, error and cancel events to the stored callback. Results that come back
 * through the activity reach the listener only when the host passes its onActivityResult arguments
 * to doActivityResultForQQShare.
 */
package com.evroren.waterman.util.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareObject {
	private static String TAG = QQShareObject.class.getSimpleName();

	private String appId = "";
	public Tencent mTencent = null;

	private Activity activity;
	/**
	 * Every share call overwrites this, so if two shares overlap, both results go to the latest
	 * callback.
	 */
	private QQShareCallback shareCallback;
	
	/**
	 * One listener serves both share kinds and the activity-result path; each event is dropped
	 * when no callback is set.
	 */
	private IUiListener tencentListener = new IUiListener() {

		@Override
		public void onComplete(Object response) {
			if (shareCallback != null) {
				shareCallback.onComplete(response.toString());
			}
		}
		@Override
		public void onError(UiError error) {
			if (shareCallback != null) {
				shareCallback.onError(error.errorMessage);
			}
		}
		@Override
		public void onCancel() {
			if (shareCallback != null) {
				shareCallback.onCancel();
			}
		}
	};

	public QQShareObject(String appId, Activity activity) {
		this.appId = appId;
		this.activity = activity;
		mTencent = Tencent.createInstance(this.appId, this.activity);
	}
	
	public void shareToQzone(String title, String summary, String targetUrl, String imageUrl, QQShareCallback callback) {
		shareCallback = callback;
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		// Qzone gets the image as a one-element string list here, while shareToQQ passes a plain
		// string under the same key.
		params.putStringArrayList("imageUrl", imageUrls);
		mTencent.shareToQzone(activity, params, tencentListener);
	}

	public void shareToQQ(String title, String summary, String targetUrl, String imageUrl, QQShareCallback callback) {
		shareCallback = callback;
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", imageUrl);
		mTencent.shareToQQ(activity, params, tencentListener);
	}

	public void doActivityResultForQQShare(int requestCode, int resultCode, Intent data) {
		// Both request codes are handled the same way; a resultCode other than RESULT_OK is
		// ignored, so no callback fires from this path.
		if (requestCode == 10103) {
			if (resultCode == Activity.RESULT_OK) {
				Tencent.handleResultData(data, tencentListener);
			}
		} else if (requestCode == 10104) {
			if (resultCode == Activity.RESULT_OK) {
				Tencent.handleResultData(data, tencentListener);
			}
		}
	}
	
	public interface QQShareCallback {
		public void onComplete(String result);

		public void onError(String error);

		public void onCancel();
	}
	
}
