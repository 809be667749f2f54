/*
 * Login screen that reads a name and a password from two bound fields, checks them and passes them
 * to the inherited login call, then handles the outcome in the success and failure overrides.
 * ButterKnife.bind must come after setContentView so the fields and click handlers exist. The
 * other buttons close the screen or open the sign-up and password-change screens.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;

public class V2LoginActivity extends BaseActivity {

    @BindView(R.id.psw)
    EditText et_psw;
    @BindView(R.id.name)
    EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_login);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.login)
    void btn_login(View v) {
        submitLogin();
    }

    @OnClick(R.id.cancel)
    void btn_cancel(View v) {
        finish();
    }

    private void submitLogin() {
        String name = et_name.getText().toString();
        String psw = et_psw.getText().toString();
        // An empty field stops the submit and puts an error on the first empty one, name before
        // password, so the loading indicator appears only for non-empty input.
        if (TextUtils.isEmpty(name)) {
            et_name.setError("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            et_psw.setError("请输入密码");
            return;
        }
        showLoading("正在登陆");
        login(name, psw);
    }

    @Override
    public void loginSuccess(String token) {
        super.loginSuccess(token);
        hideLoading();
        // Result code 999 goes back to the activity that started this one for a result.
        setResult(999);
        finish();
    }

    @Override
    public void loginFailed(String msg) {
        super.loginFailed(msg);
        hideLoading();
        AppManager.getInstance().logout(this);
    }

    @OnClick(R.id.register)
    void btn_regist(View v) {
        startActivity(new Intent(this, V2SignUpActivity.class));
    }

    @OnClick(R.id.tv_find_psw)
    void tv_find_psw(View v) {
        startActivity(new Intent(this, V2ModifyPassword.class));
    }
}
