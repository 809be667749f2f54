/*
 * Disables the button for a 60-second countdown driven by one CountDownTimer field. The label is
 * updated every second, and the button is enabled again at the end. Starting again replaces any
 * running timer, and detaching the button from its window cancels it.
 */
package com.evroren.waterman.v2.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 发送验证码按钮：startCountDown 后禁用 60 秒并显示倒计时。
 */
public class VerifyCodeButton extends Button {
    private CountDownTimer countDownTimer;

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59001 ms gives 60 and 1 ms gives
                // 1.
                setText((millisUntilFinished + 999) / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                setText("重发验证码");
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After cancel neither callback runs, so the button keeps the disabled state and text it
        // had at detach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
