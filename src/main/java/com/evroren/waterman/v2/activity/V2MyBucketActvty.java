/*
 * Lists the water buckets the current user holds. onCreate shows a loading indicator, attaches
 * MyBucketAdapter to the list with an empty list, and then calls loadBuckets, which posts the
 * user's uID to the getOwnWater service. On success, gson parses the goods array in the response
 * into GetBucketModel items and hands them to the adapter; on failure an error toast appears. The
 * loading indicator is hidden in both callbacks.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.MyBucketAdapter;
import com.evroren.waterman.v2.model.GetBucketModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class V2MyBucketActvty extends BaseActivity {
    @BindView(R.id.common_title)
    TextView common_title;
    @BindView(R.id.listView)
    ListView listView;
    private MyBucketAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives; loadBuckets then
     * replaces it with the parsed list.
     */
    private List<GetBucketModel> buckets = new ArrayList<>();

    @OnClick(R.id.common_left)
    void common_left(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buckets_list);
        ButterKnife.bind(this);
        common_title.setText("所持桶详情");

        showLoading("正在获取数据，请稍等...");
        // The adapter is attached before the request so it already exists when onSuccess calls
        // setList.
        adapter = new MyBucketAdapter(this, buckets);
        listView.setAdapter(adapter);
        loadBuckets();
    }

    private void loadBuckets() {
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post("getOwnWater", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // get throws JSONException when goods is absent, and gson throws on malformed
                    // content; both end in the catch below with a data-error toast.
                    buckets = gson.fromJson(jsonObject.get("goods").toString(),
                            new TypeToken<List<GetBucketModel>>() {
                            }.getType());

                    // A JSON null for goods parses to null, and then the list on screen stays as
                    // it was.
                    if (buckets != null) {
                        // 更新列表
                        adapter.setList(buckets);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilTool.showToast(activity, "数据异常");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                UtilTool.showErrorToast(activity, errorMsg);
            }
        });
    }
}
