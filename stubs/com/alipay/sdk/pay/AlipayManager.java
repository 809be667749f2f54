// Stand-in for the app's Alipay wrapper com.alipay.sdk.pay.AlipayManager (the Alipay SDK is not
// available here). Billing: every payment answers unpaid, unless a test calls setTestPaid(true).
package com.alipay.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.security.NoSuchAlgorithmException;

public class AlipayManager {

    private static boolean testPaid;

    private PayCallback callback;
    private String orderId;

    /**
     * Test hook: whether the following payments answer paid.
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public AlipayManager(Activity activity, PayCallback callback) {
        this.callback = callback;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 支付结果在主线程回调
     */
    public void pay(String subject, String body, String price) throws NoSuchAlgorithmException {
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onSuccess();
                } else {
                    callback.onError("支付未完成");
                }
            }
        });
    }

    public interface PayCallback {
        void onSuccess();

        void onError(String msg);
    }
}
