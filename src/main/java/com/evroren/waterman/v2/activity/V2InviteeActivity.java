/*
 * Shows the current user's invitees, ten at a time, fetched with the GetInvitedUserList web call.
 * onCreate asks for offset 0 under a loading state. Refresh resets the shared offset to 0 and
 * load-more moves it forward a page; both go through loadInvitees. Tapping a row opens
 * V2InviteeDetailActivity with that invitee's user id in the "data" extra.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2InviteeAdapter;
import com.evroren.waterman.v2.model.V2InviteeListModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class V2InviteeActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.list)
    ListView list;
    /**
     * Filled by loadInvitees, and read by the row-click handler to find the tapped invitee.
     */
    V2InviteeAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * start is shared by the load-more and refresh handlers; a response goes by the start it
     * asked for.
     */
    private int start = 0;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_invitee_list);
        ButterKnife.bind(this);

        adapter = new V2InviteeAdapter(this);
        list.setAdapter(adapter);

        commonTitle.setText("受邀人列表");

        refreshLayout.setOnRefreshLoadmoreListener(this);
        showLoading(null);
        loadInvitees(start, pageSize);
    }

    /**
     * The final start parameter shadows the field, so each callback keeps the offset of its own
     * request even if the field moves before the reply arrives.
     */
    private void loadInvitees(final int start, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("salesmanId", AppManager.getInstance().getCurrentUser().getuID());
        params.put("start", String.valueOf(start));
        // The first index goes as start and the page size as offset; for example, the third page
        // sends start 20 and offset 10.
        params.put("offset", String.valueOf(pageSize));
        params.put("startDate", "");
        params.put("endDate", "");

        WebServiceClient.getInstance().post("GetInvitedUserList", params,
                new WebServiceClient.ResponseCallback() {
                    @Override
                    public void onSuccess(String serviceString) {
                        hideLoading();
                        // Both finish calls run on every reply, so the refresh or load-more
                        // indicator stops, whichever one is running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();

                        V2InviteeListModel response = parseJson(serviceString, V2InviteeListModel.class);

                        // The first page replaces the list, any other page is appended.
                        if (start == 0) {
                            adapter.setList(response.getUserList());
                        } else {
                            adapter.addList(response.getUserList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // a failed page is asked for again by the next load-more
                        if (start > 0 && start == V2InviteeActivity.this.start) {
                            V2InviteeActivity.this.start = start - pageSize;
                        }
                        UtilTool.showErrorToast(activity, error);
                    }
                });
    }

    @OnClick(R.id.common_left)
    public void onViewClicked() {
        finish();
    }

    @OnItemClick(R.id.list)
    public void onlistClicked(int position) {
        // The user id goes out under "data", the key V2InviteeDetailActivity reads for its
        // request.
        startActivity(new Intent(this, V2InviteeDetailActivity.class).putExtra("data", adapter.getItem(position).getUserId()));
    }

    // 加载下一页
    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        // The field moves before the request is sent, which is why a failed reply has to move it
        // back.
        start += pageSize;
        loadInvitees(start, pageSize);
    }

    // 从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        start = 0;
        loadInvitees(start, pageSize);
    }
}
