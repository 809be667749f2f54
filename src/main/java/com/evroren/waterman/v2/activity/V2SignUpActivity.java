/*
 * Registers a new account by phone number. The user first requests a verification code, which
 * disables the send button for a 60-second countdown, and then submits the phone, password,
 * repeated password and code. register checks each input on the device in a fixed order. After a
 * successful userRegister call it logs in with the same credentials and opens V2MainActivity. The
 * countdown state, countdownTimer and countdownSeconds, is shared between a Timer thread that
 * decrements the count and a main-thread Handler that updates the button and resets both values at
 * zero. onDestroy cancels any timer that is still running.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.util.PasswordEncoder;
import com.evroren.waterman.util.InputValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class V2SignUpActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText et_phone;

    @BindView(R.id.send_v_code)
    Button btn_send_v_code;

    @BindView(R.id.v_code)
    EditText et_v_code;

    @BindView(R.id.psw)
    EditText et_psw;

    @BindView(R.id.re_psw)
    EditText et_re_psw;

    @OnClick(R.id.send_v_code)
    void btn_sendVCode(View view) {
        sendVerifyCode();
    }

    @OnClick(R.id.register)
    void btn_regist(View view) {
        register();
    }

    private void register() {
        final String pwd = et_psw.getText().toString();
        final String vCode = et_v_code.getText().toString();
        final String phone = et_phone.getText().toString();
        // The checks run in this order and return at the first failure, so only one field shows an
        // error at a time. For example, a valid phone with mismatched passwords marks only
        // et_re_psw.
        if (!InputValidator.isValidPhone(phone)) {
            et_phone.setError("请输入正确手机号");
            return;
        }

        if (!InputValidator.isValidPassword(pwd)) {
            et_psw.setError("请输入正确的密码");
            return;
        }

        if (!pwd.equals(et_re_psw.getText().toString())) {
            et_re_psw.setError("两次输入密码不一致");
            return;
        }

        // the server checks the code itself (uVerifyCode); the app only checks its form
        if (!(InputValidator.isValidVerifyCode(vCode) && vCode.length() == 6)) {
            et_v_code.setError("");
            return;
        }


        Map<String, String> param = new HashMap<>();
        param.put("uName", phone);
        // PasswordEncoder encodes the password for this request, while pwd keeps the plain text
        // for the login that follows.
        param.put("", PasswordEncoder.encode(pwd));
        param.put("uVerifyCode", vCode);


        WebServiceClient.getInstance().post("userRegister", param, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // phone and pwd are the final locals captured when register ran; the fields are
                // not read again.
                loginAfterSignUp(phone, pwd);
            }

            @Override
            public void onFailure(String message) {
                UtilTool.showErrorToast(activity, message);
            }
        });
    }

    private void loginAfterSignUp(String phone, String pwd) {
        // Both outcomes open V2MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes any
        // activities above an existing V2MainActivity, and then finish this screen. A failed login
        // is not reported here.
        AppManager.getInstance().login(this, phone, pwd, new AppManager.LoginCallback() {
            @Override
            public void loginSuccess(String message) {
                Intent intent = new Intent(V2SignUpActivity.this, V2MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void loginFailed(String message) {
                Intent intent = new Intent(V2SignUpActivity.this, V2MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, "");
    }

    private void sendVerifyCode() {

        final String phone = et_phone.getText().toString();
        if (!InputValidator.isValidPhone(phone)) {
            et_phone.setError("请输入正确手机号");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("uName", phone);
        WebServiceClient.getInstance().post("fetchVerifyCode", param, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                UtilTool.showToast(activity, "验证码发送成功");
                // A null timer means no countdown is running. A successful send during a countdown
                // therefore leaves the current count alone instead of starting a second timer.
                if (countdownTimer == null) {
                    startCountdown();
                    btn_send_v_code.setEnabled(false);
                }
            }

            @Override
            public void onFailure(String message) {
                UtilTool.showErrorToast(activity, message);
            }
        });
    }

    /**
     * The Timer thread writes this value and the handler reads it on the main thread; it is reset
     * to 60 when the countdown ends.
     */
    int countdownSeconds = 60;

    Timer countdownTimer;

    private void startCountdown() {
        countdownTimer = new Timer();
        // The task runs at once and then every 1000 ms on the Timer's own thread, so it only
        // decrements the count and posts a message; the button is changed in the handler. Starting
        // from 60, the first tick shows 59 and the sixtieth tick reaches 0.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                handler.sendEmptyMessage(0);

            }
        }, 0, 1000);

    }

    /**
     * The Handler is created during field initialisation on the main thread and is given no
     * Looper, so it attaches to the main looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // At zero the timer is cancelled and set to null, so the next successful send can
            // start a new countdown, and the button is enabled again. Otherwise the remaining
            // seconds are shown on the button.
            if (countdownSeconds == 0) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdownSeconds = 60;
                btn_send_v_code.setText("");
                btn_send_v_code.setEnabled(true);
            } else {
                btn_send_v_code.setText(countdownSeconds + "");
                btn_send_v_code.setEnabled(false);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_sign_up);
        ButterKnife.bind(this);
    }

    @BindView(R.id.login)
    TextView tv_login;

    @OnClick(R.id.cancel)
    void back(View view) {
        finish();
    }

    @OnClick(R.id.login)
    void toLogin(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from posting to the handler after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
