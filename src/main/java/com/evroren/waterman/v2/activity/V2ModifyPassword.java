/*
 * Resets a staff password by phone number in two steps: requestVerifyCode asks the server to send
 * a code to the entered phone, then resetPassword posts the phone, that code and the encoded new
 * password. Field checks run before either request, and a failing check marks the offending field
 * and sends nothing. Once a code is sent, a Timer thread ticks once a second and posts to
 * countdownHandler on the main thread, which keeps the resend button disabled and relabelled until
 * the count reaches zero. countdownTimer and countdown are the shared state, and a non-null timer
 * means a countdown is running.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.InputValidator;
import com.evroren.waterman.util.PasswordEncoder;
import com.evroren.waterman.util.UtilTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class V2ModifyPassword extends BaseActivity{
    @BindView(R.id.name)
    EditText et_phone;
    @BindView(R.id.v_code)
    EditText et_v_code;
    @BindView(R.id.send_v_code)
    Button btn_send_v_code;
    @BindView(R.id.login)
    Button btn_find_psw;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.re_psw)
    EditText re_psw;

    /**
     * Null while no countdown runs. requestVerifyCode tests it to avoid starting a second timer,
     * and the handler and onDestroy cancel it and clear it.
     */
    Timer countdownTimer;
    /**
     * Seconds left before a resend is allowed. The timer thread decrements it, and the handler
     * resets it to 60 when it reaches zero.
     */
    int countdown = 60;
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: the first tick runs at once and posts 59. Ticks one second apart reach 0
            // about 59 seconds later, when the timer is stopped, the counter goes back to 60 and
            // the button is re-enabled with a resend label.
            if (countdown == 0) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdown = 60;
                btn_send_v_code.setText("重发验证码");
                btn_send_v_code.setEnabled(true);

            } else {
                btn_send_v_code.setText(countdown + "秒后可重发");
                btn_send_v_code.setEnabled(false);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_modify_pw);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.send_v_code)
    void sendvCode(View v) {
        requestVerifyCode();
    }

    @OnClick(R.id.login)
    void btn_findPsw(View V) {
        resetPassword();
    }

    private void resetPassword() {
        String phone = et_phone.getText().toString();
        String v_code = et_v_code.getText().toString();
        String password = psw.getText().toString();
        String re_password = re_psw.getText().toString();

        if (!InputValidator.isValidPhone(phone)) {
            et_phone.setError("请输入正确的手机号");
            return;
        }

        // the server checks the code itself (uVerifyCode); the app only checks its form
        if (!InputValidator.isValidVerifyCode(v_code)) {
            et_v_code.setError("请输入正确的验证码");
            return;
        }

        if (TextUtils.isEmpty(password) || !InputValidator.isValidPassword(password)) {
            psw.setError("请输入正确的密码");
            return;
        }

        // The confirmation is compared exactly and only after the format check, so the mismatch
        // error only appears for a password that is itself valid.
        if (!password.equals(re_password)) {
            re_psw.setError("两次输入密码不一致");
            return;
        }

        showLoading(null);

        Map<String, String> params = new HashMap<String, String>();
        params.put("uName", phone);
        params.put("uVerifyCode", v_code);
        // Only the encoded password is put in the request; the confirmation field is never sent.
        params.put("uPassword", PasswordEncoder.encode(password));
        WebServiceClient.getInstance().post("userLogin_staff", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // Success closes this screen, and the toast tells the user to log in with the new
                // password.
                hideLoading();
                UtilTool.showLongToast(activity, "密码修改成功,请登录");
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                UtilTool.showErrorToast(activity, errorMsg);
            }
        });

    }

    private void requestVerifyCode() {
        String phone = et_phone.getText().toString();
        if (!InputValidator.isValidPhone(phone)) {
            et_phone.setError("请输入正确手机号");
            return;
        }

        showLoading(null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("uName", phone);

        WebServiceClient.getInstance().post("fetchVerifyCode", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                hideLoading();
                UtilTool.showToast(activity, "验证码发送成功");

                // A success while a countdown is already running leaves that timer alone, so no
                // second timer decrements the same counter twice per second.
                if (countdownTimer == null) {
                    startCountdown();
                    btn_send_v_code.setEnabled(false);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                UtilTool.showToast(activity, errorMsg);
            }
        });
    }

    private void startCountdown() {
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                countdownHandler.sendEmptyMessage(0);
            }
        };
        // A zero delay makes the first tick immediate, so the button changes at once; later ticks
        // follow every 1000 ms.
        countdownTimer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it posts no more ticks to the handler once the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @OnClick(R.id.cancel)
    void back(View v){
        finish();
    }
}
