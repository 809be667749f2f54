/*
 * Shows the buckets passed in by V2QuitAddressActivity and submits a return order for them.
 * onCreate reads the bucket list and attaches it to the adapter. Pressing ck shows a loading
 * message and calls submitOrder, which turns every listed bucket into an order line. It posts that
 * list with the address id to "postOrders".
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.BucketsBean;
import com.evroren.waterman.model.QuitModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2QuitBucketAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class V2QuitBucketAcivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.common_title) TextView common_title;
    @BindView(R.id.listView) ListView listView;

    private V2QuitBucketAdapter adapter;
    /**
     * Replaced in onCreate by the list from the intent extra "list"; the initial empty list is not
     * kept.
     */
    private ArrayList<BucketsBean> buckets = new ArrayList<>();

    @OnClick(R.id.common_left) void common_left(View view) { finish(); }


    /**
     * The loading message is shown before the request; both callbacks of submitOrder hide it.
     */
    @OnClick(R.id.ck) void ck(View view) {
        showLoading("正在获取数据，请稍等...");
        submitOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit_bucket);
        ButterKnife.bind(this);

        common_title.setText("申请退桶");
        // Reads the extra as an ArrayList<BucketsBean>. The sender puts the address's bucket list
        // under this key.
        buckets = (ArrayList<BucketsBean>) getIntent().getSerializableExtra("list");
        adapter = new V2QuitBucketAdapter(this,buckets);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Sends the uid, the goods JSON, order type "bucket" and the "addressId" string extra set by
     * the sender.
     */
    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("uID",  AppManager.getInstance().getCurrentUser().getuID());
        params.put("goods", buildGoodsJson());
        params.put("orderType","bucket");
        params.put("addressID",getIntent().getStringExtra("addressId"));

        WebServiceClient.getInstance().post("postOrders", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // On success the user sees a confirmation toast, the screen closes and the raw
                // response is logged.
                hideLoading();
                UtilTool.showErrorToast(activity,"退桶成功！");
                finish();
                Log.i("!!!!!",responseStr);
            }

            @Override
            public void onFailure(String message) {
                // Every failure shows the same fixed message, whatever message the server
                // returned.
                hideLoading();
                UtilTool.showErrorToast(activity, "该账户下没有空桶");
            }
        });
    }

    /**
     * Builds one QuitModel per bucket, with its count as a string and type 1. For buckets with
     * counts 2 and 0 it yields two entries with ONum "2" and "0", since nothing is filtered. An
     * empty list serialises to "[]".
     */
    private String buildGoodsJson() {
        ArrayList<QuitModel> goods = new ArrayList<>();
        for (int i = 0; i < buckets.size(); i++) {
            QuitModel goods2order = new QuitModel();
            goods2order.setGbID(buckets.get(i).getGbID());
            goods2order.setONum(String.valueOf(buckets.get(i).getCount()));
            goods2order.setOPrice(buckets.get(i).getOPrice());
            goods2order.setOType(1);
            goods.add(goods2order);
        }

        return gson.toJson(goods);
    }
}
