/*
 * Shows the delivery-state screen with a title and a visible back button, and routes the user on
 * from it. The back button and the system back key both finish everything ActivityStack holds and
 * then open V2MainActivity. The other buttons open the order list the same way, go home with a
 * clear-top start, or call UtilTool.telTo400, whose permission result returns through
 * onRequestPermissionsResult.
 */
package com.evroren.waterman.v2.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.ActivityStack;
import com.evroren.waterman.util.UtilTool;

public class V2DeliveryStateActivity extends BaseActivity {

    @BindView(R.id.common_left)
    ImageButton commonLeft;
    @BindView(R.id.common_right)
    ImageButton commonRight;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_delivery_state);
        ButterKnife.bind(this);
        commonTitle.setText("配送");
        commonLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.common_left)
    void back(View view) {
        // Back does not return to the previous screen: the stack held by ActivityStack is finished
        // and V2MainActivity is started in its place.
        ActivityStack.getInstance().finishAll();
        UtilTool.startActivity(activity, V2MainActivity.class);
    }

    @OnClick(R.id.btn_return_my_order)
    void returnMyOrder(View view){
        ActivityStack.getInstance().finishAll();
        UtilTool.startActivity(activity, V2MyOrderActivity.class);
    }

    @OnClick(R.id.btn_return_home)
    void returnHome(View view){
        // Unlike the other exits, this one skips finishAll and relies on startActivityClearTop
        // alone.
        UtilTool.startActivityClearTop(activity, V2MainActivity.class);
    }

    @OnClick(R.id.btn_fapiao)
    void fapiao(View view){
        UtilTool.telTo400(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case UtilTool.PERMISSIONS_REQUEST_CALL_PHONE:
                // Android delivers an empty grantResults array when the request is interrupted, so
                // this counts it as a denial, the same as a refusal.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast
                            .makeText(
                                    getApplicationContext(),
                                    "送水侠没有权限拔打客服热线。请拨打13800000000联系客服",
                                    Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just closes this activity; it follows the same path
        // as back().
        ActivityStack.getInstance().finishAll();
        UtilTool.startActivity(activity, V2MainActivity.class);
    }
}
