/*
 * Shows the goods of a completed purchase, parsed from the JSON data extra, together with their
 * total quantity. Opening the screen clears the goods list held by AppManager. Delivering later,
 * closing and pressing back each call ActivityStack.finishAll and open the main screen. Delivering
 * now opens the delivery screen and finishes only this one.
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
import com.evroren.waterman.manager.ActivityStack;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2BuySucceedAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class V2BuySucceedActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @OnClick(R.id.btn_deliver_later)
    void deliverLater(View view) {
        // 跳过配送
        ActivityStack.getInstance().finishAll();
        UtilTool.startActivity(activity, V2MainActivity.class);
        finish();
    }
    @OnClick(R.id.btn_deliver_now)
    void deliverNow(View view) {
        // 跳转到配送页面
        UtilTool.startActivity(activity, V2DeliveryActivity.class);
        finish();
    }
    @OnClick(R.id.iv_close)
    void back(View view) {
        onBackPressed();
    }

    private V2BuySucceedAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_buy_succeed);
        ButterKnife.bind(this);
        // The purchase is done, so the goods held in AppManager are cleared before the list is
        // shown.
        AppManager.getInstance().getGoods().clear();
        Type listType = new TypeToken<List<GoodModel>>(){}.getType();
        List<GoodModel> models = gson.fromJson(getIntent().getStringExtra("data"), listType);
        int count = 0;
        for (GoodModel model : models) {
            // Sums buy quantities; e.g. items of 2 and 3 show 5.
            count += model.getBuyNum();
        }
        tv_count.setText(count +"");
        adapter = new V2BuySucceedAdapter(this, models);
        listView.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishAll();
        UtilTool.startActivity(activity, V2MainActivity.class);
    }

}
