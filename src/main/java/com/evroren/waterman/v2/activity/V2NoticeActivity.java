/*
 * Shows the current user's notices. onCreate binds the views, sets the title and calls
 * loadNotices, which posts the user id with start 0 and limit -1 to fetchNotice. On success, gson
 * parses the notice array and a fresh V2NoticeAdapter displays it; on failure an error toast
 * appears. The loading dialog is closed in both callbacks.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.NoticeModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2NoticeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class V2NoticeActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.common_title)
    TextView common_tilte;
    @BindView(R.id.common_left)
    ImageButton common_left;

    @OnClick(R.id.common_left)
    void common_left(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_notice);
        ButterKnife.bind(this);
        common_tilte.setText("我的消息");

        loadNotices();

    }

    private void loadNotices() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AppManager.getInstance().getCurrentUser().getuID());
        params.put("limit", "-1");
        params.put("start", "0");
        WebServiceClient.getInstance().post("fetchNotice", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // The isShowing check means a dialog that is already closed is left alone.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                try {
                    JSONObject result = new JSONObject(responseStr);
                    List<NoticeModel> notices = gson.fromJson(result.get("notice").toString(),
                            new TypeToken<List<NoticeModel>>() {
                            }.getType());

                    // A new adapter is built and attached on each successful load, because this
                    // screen keeps no adapter field to update.
                    V2NoticeAdapter adapter = new V2NoticeAdapter(V2NoticeActivity.this);
                    adapter.setList(notices);
                    listView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilTool.showToast(activity, "数据异常");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, errorMsg);
            }
        });
    }
}
