/*
 * Lists the user's addresses and their buckets for a bucket return request. onCreate shows a
 * loading message, attaches an empty adapter and calls loadBuckets. loadBuckets posts the uid to
 * "getOwnBuckets" and swaps the parsed list into the adapter. Tapping a row starts
 * V2QuitBucketAcivity with that address's buckets and id, then closes this screen.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.evroren.waterman.model.OwnBucketModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2AddressAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class V2QuitAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.common_title) TextView common_title;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.btn_add) protected TextView btn_add;

    private V2AddressAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the response arrives. On success it is
     * replaced by the parsed list, not added to.
     */
    private List<OwnBucketModel> bucketList = new ArrayList<>();

    @OnClick(R.id.common_left)
    void common_left(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);

        common_title.setText("申请退桶");
        // Both callbacks of loadBuckets hide this message.
        showLoading("正在获取数据，请稍等...");

        adapter = new V2AddressAdapter(this, bucketList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The add button is hidden, so this screen only offers existing addresses.
        btn_add.setVisibility(View.GONE);

        loadBuckets();

    }

    private void loadBuckets() {
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post("getOwnBuckets", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // The anonymous TypeToken subclass keeps the generic element type, which Gson
                    // needs to build OwnBucketModel items.
                    Type listType = new TypeToken<List<OwnBucketModel>>(){}.getType();
                    // Any failure here, such as a missing "addressBuckets" key or JSON that does
                    // not match, lands in the catch below and shows a data error toast.
                    bucketList = gson.fromJson(jsonObject.get("addressBuckets").toString(), listType);

                    // Gson returns null for a JSON null. In that case the adapter keeps its
                    // current list.
                    if (bucketList != null) {
                        adapter.setList(bucketList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilTool.showToast(activity, "数据异常");
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                UtilTool.showErrorToast(activity, message);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(V2QuitAddressActivity.this, V2QuitBucketAcivity.class);
        intent.putExtra("list",(Serializable) adapter.getList().get(position).getBuckets());
        intent.putExtra("addressId",bucketList.get(position).getAddressID());
        startActivity(intent);
        finish();
    }
}
