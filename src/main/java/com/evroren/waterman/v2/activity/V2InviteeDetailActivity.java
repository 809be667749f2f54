/*
 * Lists one invitee's consumption records, ten per page, fetched from GetUserConsumeRecords for
 * the user id in the "data" extra and the current salesman's uID. Paging works as in the invitee
 * list. onCreate asks for offset 0 under a loading state, refresh resets the shared offset, and
 * load-more adds a page. Each reply either replaces or extends the adapter's contents.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.evroren.waterman.v2.adapter.V2InviteeDetailAdapter;
import com.evroren.waterman.v2.model.V2InviteeDetailModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class V2InviteeDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in onCreate before the first request, because every reply writes into it.
     */
    private V2InviteeDetailAdapter adapter;

    /**
     * start is the offset of the last requested page; both handlers below change it, and a
     * response goes by the start it asked for.
     */
    private int start = 0;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_invitee_detail);
        ButterKnife.bind(this);

        commonTitle.setText("受邀人详情");
        adapter = new V2InviteeDetailAdapter(this);
        list.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadmoreListener(this);
        showLoading(null);
        loadConsumeRecords(start, pageSize);
    }

    /**
     * Because start is final here, the callbacks compare the offset this request used with the
     * field's current value.
     */
    private void loadConsumeRecords(final int start, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // The launching intent must carry extras holding "data", as the row click in
        // V2InviteeActivity provides with the invitee's user id.
        params.put("userId", getIntent().getExtras().getString("data"));
        params.put("salesmanId", AppManager.getInstance().getCurrentUser().getuID());
        params.put("start", String.valueOf(start));
        params.put("offset", String.valueOf(pageSize));
        params.put("startDate", "");
        params.put("endDate", "");

        WebServiceClient.getInstance().post("GetUserConsumeRecords", params,
                new WebServiceClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String serviceString) {
                        hideLoading();
                        refreshLayout.finishRefresh();
                        // Both indicators are stopped on every reply, whichever gesture started
                        // the request.
                        refreshLayout.finishLoadmore();

                        V2InviteeDetailModel response = parseJson(serviceString, V2InviteeDetailModel.class);

                        // Offset 0 replaces the list and any other offset appends.
                        if (start == 0) {
                            adapter.setList(response.getConsume());
                        } else {
                            adapter.addList(response.getConsume());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // a failed page is asked for again by the next load-more
                        if (start > 0 && start == V2InviteeDetailActivity.this.start) {
                            V2InviteeDetailActivity.this.start = start - pageSize;
                        }
                        UtilTool.showErrorToast(activity, error);
                    }
                });
    }

    @OnClick(R.id.common_left)
    public void onViewClicked() {
        finish();
    }

    // 加载下一页
    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        // The offset moves before the request is sent, so a failure has to move it back.
        start += pageSize;
        loadConsumeRecords(start, pageSize);
    }

    // 从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        start = 0;
        loadConsumeRecords(start, pageSize);
    }
}
