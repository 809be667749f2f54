/*
 * Changes the account phone number in two verification steps. The user requests one code for the
 * current account name and one for the new number. Each request shows a toast and starts that
 * button's countdown on success. Submitting sends the old code, the new number and the new code
 * with the user id. On success it writes the new number into the current user's name and closes.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.InputValidator;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.view.VerifyCodeButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号界面
 */
public class V2ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.et_original_code)
    EditText etOriginalCode;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_new_code)
    EditText etNewCode;
    @BindView(R.id.btn_send_ori)
    VerifyCodeButton btnSendOri;
    @BindView(R.id.btn_send_new)
    VerifyCodeButton btnSendNew;
    int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_change_phone);
        ButterKnife.bind(this);

        commonTitle.setText("修改手机号");
    }

    @OnClick(R.id.btn_send_ori)
    public void onBtnSendOriClicked() {
        // The current number is taken from the current user's name, which changePhone overwrites
        // after a successful change.
        sendVerifyCode(etOriginalCode, btnSendOri, AppManager.getInstance().getCurrentUser().getName(), 0);
    }

    @OnClick(R.id.btn_send_new)
    public void onBtnSendNewClicked() {
        // The new number must be non-empty and pass InputValidator.isValidPhone before any code is
        // requested.
        if (TextUtils.isEmpty(etNewPhone.getText())) {
            UtilTool.showToast(this, "请输入新手机号");
            return;
        }
        if (!InputValidator.isValidPhone(etNewPhone.getText().toString())) {
            UtilTool.showToast(this, "请输入正确的手机号格式");
            return;
        }
        sendVerifyCode(etNewCode, btnSendNew, etNewPhone.getText().toString(), 1);
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        // Checks only that all three fields are filled; the new number's format is checked when
        // its code is requested.
        if (TextUtils.isEmpty(etOriginalCode.getText()) || TextUtils.isEmpty(etNewPhone.getText()) || TextUtils.isEmpty(etNewCode.getText())) {
            UtilTool.showToast(this, "请填写完整的信息");
            return;
        }
        changePhone(etOriginalCode.getText().toString(), etNewPhone.getText().toString(), etNewCode.getText().toString());
    }

    private void sendVerifyCode(final EditText editText, final VerifyCodeButton button, String phoneNumber, int type) {
        Map<String, String> params = new HashMap<>();
        // The code request is keyed by the number, sent as uName.
        params.put("uName", phoneNumber);
        WebServiceClient.getInstance().post("fetchVerifyCode", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                UtilTool.showToast(activity, "验证码发送成功");
                // The countdown starts only after the server accepts the request, so a failed
                // request does not start it.
                button.startCountDown();
            }
            @Override
            public void onFailure(String msg) {
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    private void changePhone(String origincode, final String newPhone, String newcode) {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppManager.getInstance().getCurrentUser().getuID());
        params.put("oldVerifyCode", origincode);
        params.put("newPhone", newPhone);
        params.put("newVerifyCode", newcode);
        WebServiceClient.getInstance().post("userChangePhone", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Keeps the cached user in step with the server, so a later code request for the
                // current number uses the new one.
                AppManager.getInstance().getCurrentUser().setName(newPhone);

                UtilTool.showToast(activity, "修改手机号成功");
                finish();
            }
            @Override
            public void onFailure(String msg) {
                hideLoading();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

}
