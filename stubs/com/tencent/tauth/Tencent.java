// Stand-in for the QQ SDK's com.tencent.tauth.Tencent. There is no QQ app here: every share reports
// an error to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final String NOT_INSTALLED = "未安装QQ";

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, NOT_INSTALLED, null));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, NOT_INSTALLED, null));
    }

    /**
     * Ignores the intent and always reports error -6, unlike the QQ SDK, which reads the result
     * from it.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        listener.onError(new UiError(-6, NOT_INSTALLED, null));
        return false;
    }
}
