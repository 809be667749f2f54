/*
 * Shows the current user's delivery addresses and keeps the list in step with the server: every
 * change is posted, then the whole list is fetched again instead of being patched locally.
 * loadAddresses requests fetchAddressList for the user's uID and replaces the adapter's contents.
 * setDefault and remove are called back from the adapter and go through postAddress. An
 * UPDATE_ADDRESS event from EventBus triggers another reload, and the registration made in
 * onCreate is undone in onDestroy.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.events.EventCode;
import com.evroren.waterman.events.EventsConfig;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.Address;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2AddressListAdapter;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收货地址管理: 设为默认、删除、添加 (添加成功后 V2AddAddressActivity 发出事件 4, 这里重新加载)
 */
public class V2AddressActivity extends BaseActivity implements V2AddressListAdapter.OnDefaultListener {
    private V2AddressListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ((TextView) findViewById(R.id.common_title)).setText("收货地址");
        findViewById(R.id.common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilTool.startActivity(activity, V2AddAddressActivity.class);
            }
        });
        // The activity serves as both the context and the listener, so the row buttons call
        // setDefault and remove below.
        adapter = new V2AddressListAdapter(this, this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        // Registered before the first load, so an address added while this screen is alive
        // triggers a reload through onEventMainThread.
        EventBus.getDefault().register(this);
        loadAddresses();
    }

    private void loadAddresses() {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        // Assumes a user is logged in, because the current user is read without a check.
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post("fetchAddressList", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The addresses array is turned into Address objects through a TypeToken,
                    // because the generic list type is otherwise erased at runtime.
                    List<Address> addresses = gson.fromJson(jsonObject.get("addresses").toString(), new TypeToken<List<Address>>() {
                    }.getType());
                    // A null list leaves the previous rows in place, and any parse error is only
                    // printed, which also leaves the list unchanged.
                    if (addresses != null) {
                        adapter.setList(addresses);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    @Override
    public void setDefault(int position) {
        postAddress("setDefaultAddress", position);
    }

    @Override
    public void remove(int position) {
        postAddress("delAddress", position);
    }

    /**
     * 设默认或删除后重新加载列表
     */
    private void postAddress(String path, int position) {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        // position indexes the adapter's current list, and that row's address id is what
        // identifies the address to the server.
        params.put("addressID", adapter.getList().get(position).getAddressID());
        WebServiceClient.getInstance().post(path, params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                // Nothing is edited locally; the reload picks up the server's new default or the
                // removal, and loadAddresses hides the indicator when its own request finishes.
                loadAddresses();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    /**
     * 这里只管理地址, 点选一行不做什么
     */
    @Override
    public void change(int position) {
    }

    /**
     * EventBus calls this on the main thread for every posted EventCode, and only UPDATE_ADDRESS
     * causes a reload.
     */
    public void onEventMainThread(EventCode event) {
        if (event.getCode() == EventsConfig.UPDATE_ADDRESS) {
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
