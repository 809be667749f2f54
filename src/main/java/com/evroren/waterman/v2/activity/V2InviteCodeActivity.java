/*
 * Lets the current user redeem an invitation code. Submit checks the input first; a non-empty code
 * is posted to UseInvitationCode with the user's uID. A loading state shows until either callback
 * hides it, and then the screen closes on success or shows the error on failure.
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
import com.evroren.waterman.util.UtilTool;

import java.util.HashMap;
import java.util.Map;

public class V2InviteCodeActivity extends BaseActivity {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_invite_code);
        ButterKnife.bind(this);

        commonTitle.setText("使用邀请码得奖励");
    }

    @OnClick(R.id.common_left)
    public void onCommonLeftClicked() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        // TextUtils.isEmpty is true only for null or zero-length text, so a code made only of
        // spaces passes and is sent as typed.
        if (TextUtils.isEmpty(etInviteCode.getText())) {
            UtilTool.showToast(this, "请输入邀请码");
        } else {
            submitInviteCode(etInviteCode.getText().toString());
        }
    }

    private void submitInviteCode(String code) {
        // Each callback calls hideLoading first, so the loading state ends on both success and
        // failure.
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("code", code);
        WebServiceClient.getInstance().post("UseInvitationCode", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String serviceString) {
                hideLoading();
                UtilTool.showToast(V2InviteCodeActivity.this, "使用邀请码成功");
                // The screen closes only on success, so after a failure the typed code stays in
                // place to be corrected and resent.
                finish();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                UtilTool.showErrorToast(activity, error);
            }
        });
    }
}
