/*
 * Shows the account settings screen. On every resume it posts two requests, one for the profile
 * and one for the coupon list, and fills the bound text views from the JSON replies. The other
 * click handlers open further screens, place a support call, submit an invitation code or log out.
 * Views are bound by ButterKnife in onCreate, so every @BindView field is null until
 * ButterKnife.bind runs. The current user held by AppManager supplies the id for each request and
 * receives the coupon list back, so other screens can read that shared object.
 */
package com.evroren.waterman.v2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.UserInfo;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.Uitls.JsonLogger;
import com.evroren.waterman.v2.model.GiftCardModel;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class V2SettingActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView common_left;

    @OnClick(R.id.brand_layout)
    void brand_layout(View view) {
        startActivity(new Intent(this, V2MyBucketActvty.class));
    }

    @OnClick(R.id.btn_address)
    void btn_address(View view) {
        startActivity(new Intent(this, V2AddressActivity.class));
    }

    @OnClick(R.id.return_bucket)
    void returnBucket(View view) {
        startActivity(new Intent(this, V2QuitAddressActivity.class));
    }

    @OnClick(R.id.iv_close)
    void common_left(View view) {
        finish();
    }

    @OnClick(R.id.tel)
    void tel(View view) {
        // If this leads to a CALL_PHONE permission request with
        // UtilTool.PERMISSIONS_REQUEST_CALL_PHONE, the user's answer comes back through
        // onRequestPermissionsResult below.
        UtilTool.telTo400(activity);
    }

    @OnClick(R.id.linkToPrivacy)
    void toPrivacy(View view) {
        Intent intent = new Intent(this, V2PrivacyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.linkToAgree)
    void toAgree() {
        startActivity(new Intent(this, V2AgreementActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the call-phone request code is handled; any other code falls through the switch and
        // nothing is done.
        switch (requestCode) {
            case UtilTool.PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated as a denial and takes the toast branch.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission is checked again before ACTION_CALL, because starting that
                    // intent without CALL_PHONE throws a SecurityException.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("")));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_gift_card)
    TextView tv_gift_card;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_water)
    TextView tv_water;
    @BindView(R.id.tv_container)
    TextView tv_container;
    @BindView(R.id.tv_deposity)
    TextView tv_deposity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_setting);
        ButterKnife.bind(this);
        // This must come after ButterKnife.bind, which sets tvInvite. Salesmen get a different
        // label on the invite entry, and ontv_inviteClicked uses the same check to choose the
        // screen it opens.
        if (AppManager.getInstance().getCurrentUser().isSalesman()) {
            tvInvite.setText("受邀请人列表");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, not only once in onCreate, so the figures refresh when
        // the user returns from the screens this activity opens.
        loadProfile();
        loadGiftCards();


    }

    @OnClick(R.id.logout)
    void logout(View view) {
        JsonLogger.log(this, "");
        // This no-argument logout() is the inherited BaseActivity method, not this click handler,
        // which takes a View. finish() then closes the settings screen.
        logout();
        finish();
    }

    private void loadProfile() {
        Map<String, String> param = new HashMap<>();
        param.put("", AppManager.getInstance().getCurrentUser().getuID());
        // The reply body is parsed straight into a UserInfo object with Gson.
        WebServiceClient.getInstance().post("fetchProfile", param, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The dismiss is guarded because loadProfile never calls showLoading, so the
                // dialog may be absent or already hidden.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UserInfo userInfo = null;

                // A malformed body is only logged. userInfo then stays null and the views keep
                // their previous text.
                try {
                    userInfo = gson.fromJson(response, new TypeToken<UserInfo>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (userInfo != null) {
                    // TextUtils.isEmpty is true for both null and empty values, so a missing count
                    // shows "0". A value such as "3" is shown as it is.
                    tv_number.setText(TextUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
                    tv_deposity.setText(TextUtils.isEmpty(userInfo.getBucketDeposit()) ? "0" : userInfo.getBucketDeposit() + "");
                    tv_container.setText(TextUtils.isEmpty(userInfo.getOwnbNum()) ? "0" : userInfo.getOwnbNum() + "");
                    tv_water.setText(TextUtils.isEmpty(userInfo.getuNum()) ? "0" : userInfo.getuNum() + "");
                }
            }

            @Override
            public void onFailure(String message) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, message);

            }
        });

    }

    /**
     * The reply is a JSON object: its "List" array is mapped to GiftCardModel objects, and its
     * "Num" field decides whether the summary line is written.
     */
    private void loadGiftCards() {
        Map<String, String> param = new HashMap<>();
        param.put("", AppManager.getInstance().getCurrentUser().getuID());
        param.put("UserId", AppManager.getInstance().getCurrentUser().getuID());


        WebServiceClient.getInstance().post("getUserCouponList", param, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                //跟新上面代金券的信息
                List<GiftCardModel> giftCards = null;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    giftCards = gson.fromJson(jsonObject.get("List").toString(), new TypeToken<List<GiftCardModel>>() {
                    }.getType());
                    // Num is read from a second parse of the same body. When Num is 0 or less,
                    // tv_gift_card is left unchanged. When it is positive, the first card fills
                    // the format: for example, num 2 and a max price of 30.0 give "…代金券2张
                    // 超过30.00元可以使用1张".
                    int num = new JSONObject(response).getInt("Num");
                    if (num > 0) {
                        GiftCardModel giftCard = giftCards.get(0);
                        String giftCardText = String.format("%s代金券%d张 超过%.2f元可以使用1张", giftCard.getSummary(), num, giftCard.getMaxPrice());
                        tv_gift_card.setText(giftCardText);
                    }

                    // The parsed list is stored on the shared current user even when Num is 0, so
                    // other screens read the latest cards from AppManager.
                    AppManager.getInstance().getCurrentUser().setGiftCards(giftCards);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }
        });
    }


    @BindView(R.id.et_invite)
    EditText etInvite;

    /**
     * An empty code is rejected before any request is made. Otherwise the loading dialog is shown,
     * both callbacks hide it, and the code is posted with the user id to UseInvitationCode.
     */
    @OnClick(R.id.btn_invite_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etInvite.getText())) {
            showToast("");
            return;
        }
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("code", etInvite.getText().toString());
        WebServiceClient.getInstance().post("UseInvitationCode", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String serviceString) {
                hideLoading();
                UtilTool.showToast(V2SettingActivity.this, "使用邀请码成功");
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                UtilTool.showErrorToast(activity, error);
            }
        });
    }

    @OnClick(R.id.tv_invite)
    public void ontv_inviteClicked() {
        // This is the same salesman check as in onCreate: salesmen open the invitee list, and
        // everyone else opens the invite-code screen.
        if (AppManager.getInstance().getCurrentUser().isSalesman()) {

            startActivity(new Intent(this, V2InviteeActivity.class));

        } else {
            startActivity(new Intent(this, V2InviteCodeActivity.class));
        }

    }


    @BindView(R.id.tv_invite)
    TextView tvInvite;

    @BindView(R.id.linkToAgree)
    TextView tvAgree;

    @BindView(R.id.linkToPrivacy)
    TextView tvPrivacy;

    @OnClick(R.id.tv_number)
    public void ontv_numberClicked() {
        startActivity(new Intent(this, V2ChangePhoneActivity.class));
    }
}
