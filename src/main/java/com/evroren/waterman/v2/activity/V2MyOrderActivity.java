/*
 * Shows the current user's water delivery orders in a sticky-header list. loadOrders posts the
 * uID, the status list and the order type to myDeliverOrder, parses the orders array, sorts it and
 * hands it to V2MyOrderAdapter. It runs once from onCreate and again for each new-order broadcast
 * that arrives while the screen is resumed, because the receiver is registered in onResume and
 * unregistered in onPause. Both the back icon and the back key leave by starting V2MainActivity
 * and finishing this screen.
 */
package com.evroren.waterman.v2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.DeliverOrderItem;
import com.evroren.waterman.receiver.JPushReceiver;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2MyOrderAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class V2MyOrderActivity extends BaseActivity{
    /**
     * Sent unchanged as the orderStatus parameter, so one request asks for all eleven status codes
     * from 0 to 10.
     */
    private String orderStatuses = "0,1,2,3,4,5,6,7,8,9,10";

    @BindView(R.id.listView)
    StickyListHeadersListView listView;
    @BindView(R.id.common_title)
    TextView common_tilte;
    @BindView(R.id.common_left)
    ImageButton common_left;

    private V2MyOrderAdapter adapter;

    @OnClick(R.id.common_left)
    void common_left(View v){
        Intent intent = new Intent(this, V2MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_my_order);
        ButterKnife.bind(this);
        common_tilte.setText("我的订单");
        adapter = new V2MyOrderAdapter(this);
        listView.setAdapter(adapter);
        loadOrders();
    }

    /**
     * Each new-order broadcast triggers a full reload; the intent's extras are not read.
     */
    private BroadcastReceiver newOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrders();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(JPushReceiver.NEW_ORDER_ACTION);
        // The overload that takes an export flag exists from API 33, and RECEIVER_NOT_EXPORTED
        // stops other apps from delivering to this receiver. Older versions use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(newOrderReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newOrderReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This matches the registration in onResume, so the receiver is registered exactly while
        // the activity is resumed, and every unregister follows a register.
        unregisterReceiver(newOrderReceiver);
    }

    private void loadOrders() {
        loadingDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("orderStatus", orderStatuses);
        params.put("orderType", "water");
        WebServiceClient.getInstance().post("myDeliverOrder", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // The dialog is dismissed before parsing, so the early return after a parse
                // failure still leaves no dialog on screen.
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                List<DeliverOrderItem> orders;
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    orders  = gson.fromJson(jsonObject.get("orders").toString(),
                            new TypeToken<List<DeliverOrderItem>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilTool.showToast(activity, "数据异常");
                    return;
                }
                // An empty or null result only shows a toast and leaves any list from an earlier
                // load on screen.
                if (orders == null || orders.size() == 0) {
                    UtilTool.showToast(activity, "暂无订单");
                } else {
                    // Sorts by DeliverOrderItem's natural ordering, which Collections.sort
                    // requires the class to define.
                    Collections.sort(orders);
                    adapter.setList(orders);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, errorMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, V2MainActivity.class);

        // If V2MainActivity is already in the task, everything above it is cleared, so it appears
        // without a duplicate stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }
}
