/*
 * Lets the user request a delivery. It loads the user's addresses and deliverable goods from the
 * web service, shows the chosen address on a Baidu map and offers a booking-slot picker. On
 * confirm it turns the goods counts into order lists and passes them to V2BuyBucketActivity.
 * loadAddresses also records the server hour in currentHour, so the slots the picker offers depend
 * on that load having succeeded. selectedAddress is shared by the map helpers, the list clicks and
 * the adapter callbacks, and btn_confirm needs it set. Address status "0" marks the default
 * address and "1" any other, as setDefault writes them.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.events.EventCode;
import com.evroren.waterman.events.EventsConfig;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.Address;
import com.evroren.waterman.model.Bucket;
import com.evroren.waterman.model.DeliverOrderModel;
import com.evroren.waterman.model.DeliverShoppingCart;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2AddressListAdapter;
import com.evroren.waterman.v2.adapter.V2GoodsListAdapter;
import com.evroren.waterman.v2.model.PayBucketModel;
import com.evroren.waterman.widget.dialog.DateSelectDialog;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the callback target of its own adapters: V2AddressListAdapter calls setDefault, and
 * V2GoodsListAdapter calls add and sub when a goods count is tapped.
 */
public class V2DeliveryActivity extends BaseActivity implements AdapterView.OnItemClickListener, V2AddressListAdapter.OnDefaultListener, V2GoodsListAdapter.OnCountChangeListener
{
    /**
     * Request code for V2AddAddressActivity; onActivityResult reloads the addresses only when that
     * screen returns RESULT_CODE.
     */
    public static final int REQUEST_CODE_ADDR = 10086;
    /**
     * Passed to loadAddresses to make the last address of the reloaded list the selected default;
     * any other code takes the branch that draws default-address markers.
     */
    public static final int UPATEADESS = 10022;
    /**
     * Used both as the result code expected from the add-address screen and as the request code
     * for V2BuyBucketActivity, whose result this class does not act on.
     */
    public static final int RESULT_CODE = 0x1000;
    @BindView(R.id.common_left)
    ImageButton common_left;
    @BindView(R.id.common_title)
    TextView common_title;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_add_addr)
    TextView iv_add_addr;
    @BindView(R.id.iv_all_then_add)
    TextView iv_all_then_add;
    @BindView(R.id.container1)
    RelativeLayout container1;
    @BindView(R.id.container2)
    ListView container2;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    /**
     * Net count of add taps minus sub taps from the goods list, shown in tv_count; buildOrderLists
     * does not read it.
     */
    int addCount = 0;
    OptionsPickerView pickerView;
    private V2AddressListAdapter addressAdapter;
    private DateSelectDialog dateSelectDialog;
    private Address selectedAddress;
    private BaiduMap baiduMap;
    private Marker marker;
    private String serverTime;
    /**
     * Hour of day taken from the server time, 0 until loadAddresses succeeds; tv_select_time uses
     * it to decide which slots are still open.
     */
    private int currentHour;
    /**
     * The date (year-month-day) and the slot key (morning, afternoon or evening); both are empty
     * when no booking is chosen, and both are sent as extras on confirm.
     */
    private String bookDate = "";
    private String bookTime = "";
    private boolean hasBookedTime = false;
    private List<GoodModel> goods = new ArrayList<>();
    private List<Bucket> buckets = new ArrayList<>();
    /**
     * Sum of owned counts of goods bound to the brand-name bucket; each goods load adds to it and
     * nothing resets it.
     */
    private int bucketCount = 0;
    private ArrayList<ArrayList<String>> timeOptions = new ArrayList<>();
    private ArrayList<String> dateOptions = new ArrayList<>();
    private DeliverShoppingCart cart = null;
    /**
     * Rebuilt on each confirm: deliverOrders holds every goods line plus one line per pay bucket,
     * unbucketedOrders only the goods lines, and payBuckets the bucket totals.
     */
    private List<DeliverOrderModel> deliverOrders = new ArrayList<>();
    private List<DeliverOrderModel> unbucketedOrders = new ArrayList<>();
    private List<PayBucketModel> payBuckets = new ArrayList<>();
    private V2GoodsListAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_delivery);
        // Binding must come before any bound view field is touched, including mMapView on the next
        // lines.
        ButterKnife.bind(this);
        common_title.setText("申请配送");
        EventBus.getDefault().register(this);
        baiduMap = mMapView.getMap();
        goodsAdapter = new V2GoodsListAdapter(this, null);
        listView.setAdapter(goodsAdapter);
        goodsAdapter.setLisenter(this);
        dateSelectDialog = new DateSelectDialog(this);
        initMap();
        // 100033 is not UPATEADESS, so the first load takes the branch that draws the
        // default-address markers.
        loadAddresses(100033);
        loadDeliverGoods();
        container2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an address returns to the summary view, marks it default through the
                // adapter and centres the map on it.
                container1.setVisibility(View.VISIBLE);
                container2.setVisibility(View.GONE);
                addressAdapter.setDefaultAddress(position);
                showAddress(addressAdapter.getList().get(position));
            }
        });

        pickerView = new OptionsPickerView(this);
        addressAdapter = new V2AddressListAdapter(activity, this);
        container2.setAdapter(addressAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_select_time)
    void tv_select_time(View view) {
        dateOptions.clear();
        timeOptions.clear();
        Calendar calendar = Calendar.getInstance();
        // From hour 20 on, the first bookable date moves to tomorrow. The date comes from the
        // device calendar, but the cutoff uses the server hour.
        if (currentHour >= 20) {
            calendar.add(Calendar.DATE, 1);
        }
        // Dates are built as year-month-day, with the month 1-based and no zero padding.
        String date1 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        calendar.add(Calendar.DATE, 1);
        String date2 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        calendar.add(Calendar.DATE, 1);
        String date3 = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);

        // Index 0 is the no-booking choice; indices 1 to 3 are three consecutive dates starting at
        // date1.
        dateOptions.add("不预约");
        dateOptions.add(date1);
        dateOptions.add(date2);
        dateOptions.add(date3);
        ArrayList<String> timeOptions1 = new ArrayList<>();
        ArrayList<String> timeOptions2 = new ArrayList<>();
        ArrayList<String> timeOptions3 = new ArrayList<>();
        ArrayList<String> timeOptions4 = new ArrayList<>();

        // A single blank entry gives the no-booking choice something to show in the second column.
        timeOptions1.add("");
        Log.e("time", currentHour + "");
        // Every date's slot list keeps three entries, so option2 maps to the same slot on each
        // date, and a closed slot is a blank string.
        if (currentHour >= 20) {
            timeOptions2.add("上午 08:00~12:00");
            timeOptions2.add("下午 12:00~17:00");
            timeOptions2.add("晚上 17:00~20:00");
        } else {
            // Same-day cutoffs are: morning before hour 7, afternoon before 10, evening before 15.
            // At hour 9 the list is blank, afternoon, evening.
            if (currentHour < 7) {
                timeOptions2.add("上午 08:00~12:00");
            } else {
                timeOptions2.add("");
            }
            if (currentHour < 10) {
                timeOptions2.add("下午 12:00~17:00");
            } else {
                timeOptions2.add("");
            }

            if (currentHour < 15) {
                timeOptions2.add("晚上 17:00~20:00");
            } else {
                timeOptions2.add("");
            }
        }

        timeOptions3.add("上午 08:00~12:00");
        timeOptions3.add("下午 12:00~17:00");
        timeOptions3.add("晚上 17:00~20:00");
        timeOptions4.add("上午 08:00~12:00");
        timeOptions4.add("下午 12:00~17:00");
        timeOptions4.add("晚上 17:00~20:00");
        timeOptions.add(timeOptions1);
        timeOptions.add(timeOptions2);
        timeOptions.add(timeOptions3);
        timeOptions.add(timeOptions4);
        pickerView.setPicker(dateOptions, timeOptions, null, true);
        pickerView.setCyclic(false);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // options1 indexes dateOptions, and option2 indexes the slot list for that date in
                // timeOptions.
                if (options1 == 0) {
                    tv_select_time.setText("预约送水");
                    hasBookedTime = false;
                    bookDate = "";
                    bookTime = "";
                } else {
                    String date = dateOptions.get(options1);
                    String slot = timeOptions.get(options1).get(option2);
                    // Picking a blank slot leaves the booking (date, time and label) as it was.
                    if (TextUtils.isEmpty(slot)) {
                        return;
                    }
                    bookDate = date;
                    // The slot's first word chooses the key that is sent to the server, and the
                    // label shows the date followed by that word.
                    String[] slotParts = slot.split(" ");
                    if (slotParts[0].equals("上午")) {
                        bookTime = "morning";
                        tv_select_time.setText(date + " 上午");
                    }
                    if (slotParts[0].equals("下午")) {
                        bookTime = "afternoon";
                        tv_select_time.setText(date + " 下午");
                    }
                    if (slotParts[0].equals("晚上")) {
                        bookTime = "evening";
                        tv_select_time.setText(date + " 晚上");
                    }
                    hasBookedTime = true;
                }
            }
        });
        pickerView.show();
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm(View view) {
        // The checks run in order: the address list must be non-empty, an address must be
        // selected, and the loaded goods must be non-empty. Each failure shows a toast and stops.
        if (addressAdapter.getList().size() == 0) {
            UtilTool.showToast(activity, "地址为空，请先添加地址");
            return;
        }
        if (selectedAddress == null) {
            UtilTool.showToast(activity, "请选择收货地址");
            return;
        }

        if (goods.size() == 0) {
            UtilTool.showToast(activity, "配送商品为空，请先购买商品");
            return;
        }
        clearOrderLists();
        buildOrderLists();
        startBuyBucketActivity();
    }

    private void startBuyBucketActivity() {
        Intent intent = new Intent(this, V2BuyBucketActivity.class);
        // The lists are serialised with the base class's gson. "order" and "noborder" differ only
        // by the bucket lines that buildOrderLists appends to deliverOrders.
        intent.putExtra("data", this.gson.toJson(this.payBuckets));
        intent.putExtra("order", this.gson.toJson(this.deliverOrders));
        intent.putExtra("noborder", this.gson.toJson(this.unbucketedOrders));
        intent.putExtra("bookDate", this.bookDate);
        intent.putExtra("bookTime", this.bookTime);
        intent.putExtra("addressID", this.selectedAddress.getAddressID());
        // brand_count is sent as a string, not as an int extra.
        intent.putExtra("brand_count", bucketCount + "");
        startActivityForResult(intent, RESULT_CODE);
    }

    @OnClick(R.id.iv_all_then_add)
    void iv_all_then_add(View view) {
        container1.setVisibility(View.GONE);
        container2.setVisibility(View.VISIBLE);
        // Redraws markers for every address and reselects the default one while the list is
        // visible.
        showDefaultAddress();
    }

    @OnClick(R.id.iv_add_addr)
    void iv_add_addr(View view) {
        Intent intent = new Intent(V2DeliveryActivity.this, V2AddAddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ADDR);
    }

    @OnClick(R.id.common_left)
    void common_left(View view) {
        finish();
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
    }

    private void loadAddresses(final int code) {
        // Fetches the address list and the server time together. The code decides whether the last
        // address is made default or whether default markers are drawn.
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());

        WebServiceClient.getInstance().post("fetchAddressList", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                List<Address> addresses = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The server time and the addresses are parsed in one try, so a server time
                    // without a space also leaves addresses null and the list untouched.
                    serverTime = jsonObject.get("servertime").toString();
                    currentHour = parseHour(serverTime);
                    addresses = gson.fromJson(jsonObject.get("addresses").toString(), new TypeToken<List<Address>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (addresses != null) {
                    addressAdapter.setList(addresses);
                    addressAdapter.notifyDataSetChanged();
                    // After an address is added, the last one in the list is taken as the new
                    // default and shown.
                    if (code == UPATEADESS) {
                        // The map is not moved on this branch; only the text and selectedAddress
                        // follow the last address.
                        addressAdapter.markLastAsDefault();
                        if (addressAdapter.getList().size() > 0) {
                            tv_address.setText(addressAdapter.getList().get(addressAdapter.getList().size() - 1).getAddressInfo());
                            selectedAddress = addressAdapter.getList().get(addressAdapter.getList().size() - 1);
                        }
                    } else {
                        // A lone address that is not the default is marked default locally at
                        // once, and on the server through setDefault.
                        if (addresses.size() == 1) {
                            if (Integer.valueOf(addresses.get(0).getAddressStatus()) == 1) {
                                addresses.get(0).setAddressStatus("0");
                                setDefault(0);
                            }
                        }
                        showAddressMarkers(addresses);
                    }
                }
            }


            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    /**
     * Takes the text after the first space and returns the number before its first colon; a time
     * part of 14:05:00 gives 14. Input without a space throws, and loadAddresses catches that.
     */
    private int parseHour(String serverTime) {
        String[] dateAndTime = serverTime.split(" ");
        String time = dateAndTime[1];
        String[] timeParts = time.split(":");
        String hourStr = timeParts[0];
        return Integer.parseInt(hourStr);
    }

    /**
     * Deletes on the server first, then drops the entry at the same index locally. position is the
     * index at call time, and selectedAddress and the map are left as they were, even when the
     * removed address was the selected one.
     */
    public void remove(final int position) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("addressID", addressAdapter.getList().get(position).getAddressID());
        WebServiceClient.getInstance().post("delAddress", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                loadingDialog.dismiss();
                addressAdapter.getList().remove(position);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    /**
     * Selects an address and shows its text, without moving the map or marking it default.
     */
    public void change(int position) {
        tv_address.setText(addressAdapter.getList().get(position).getAddressInfo());
        selectedAddress = addressAdapter.getList().get(position);
    }

    /**
     * EventBus delivers each posted EventCode here on the main thread; only UPDATE_ADDRESS is
     * acted on.
     */
    public void onEventMainThread(EventCode event) {
        // Event code 4 triggers a reload as if an address had just been added. The goods counts
        // and their tapped total stay as they are.
        if (event.getCode() == EventsConfig.UPDATE_ADDRESS) {
            loadAddresses(UPATEADESS);
        }
    }

    @Override
    public void setDefault(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("addressID", addressAdapter.getList().get(position).getAddressID());
        WebServiceClient.getInstance().post("setDefaultAddress", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                for (Iterator<Address> it = addressAdapter.getList().iterator(); it.hasNext(); ) {
                    Address address = it.next();
                    address.setAddressStatus("1");
                }
                addressAdapter.getList().get(position).setAddressStatus("0");
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tv_address.setText(addressAdapter.getList().get(position).getAddressInfo());
        selectedAddress = addressAdapter.getList().get(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDR && RESULT_CODE == resultCode) {
            loadAddresses(V2DeliveryActivity.UPATEADESS);
        }
    }

    private void showAddressMarkers(List<Address> addresses) {
        // showAddress clears the map on each call, so if several addresses are default only the
        // last one stays marked and selected; with none, the map is left empty.
        baiduMap.clear();
        for (Address ad : addresses) {
            if (Integer.valueOf(ad.getAddressStatus()) == 0) {
                showAddress(ad);
            }
        }
    }

    private void showAddress(Address ad) {
        baiduMap.clear();
        LatLng curLatLng;
        curLatLng = parseLatLng(ad.getLocationData());
        moveToLatLng(curLatLng);
        tv_address.setText(ad.getAddressInfo());
        selectedAddress = ad;
    }

    /**
     * Location data is longitude then latitude: "120.1,30.2" gives latitude 30.2 and longitude
     * 120.1. Adding the marker is a side effect of parsing.
     */
    private LatLng parseLatLng(String location) {
        String[] data = location.split(",");
        return addMarker(Double.valueOf(data[1]), Double.valueOf(data[0]));
    }

    private LatLng addMarker(double latitude, double longitude) {

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_addr_location);
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        // 在地图上添加Marker，并显示
        marker = (Marker) baiduMap.addOverlay(option);
        return latLng;
    }

    private void moveToLatLng(LatLng ll) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(ll).zoom(15).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Marks every address on the map, and takes the text and selection from the last default
     * address, centring on it. If no address is default, the map is not moved and the selection is
     * unchanged.
     */
    private void showDefaultAddress() {
        LatLng curLatLng = null;
        baiduMap.clear();
        for (Address ad : addressAdapter.getList()) {
            if (Integer.valueOf(ad.getAddressStatus()) == 0) {
                LatLng ll = parseLatLng(ad.getLocationData());
                tv_address.setText(ad.getAddressInfo());
                selectedAddress = ad;
                curLatLng = ll;
            } else {
                parseLatLng(ad.getLocationData());
            }
        }
        if (curLatLng != null) {
            moveToLatLng(curLatLng);
        }
    }


    private void loadDeliverGoods() {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post("fetchCanDeliverGoods", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    // The whole response is the cart; a null result, a parse error or any
                    // exception in the loops below ends with the same data-error toast.
                    cart = gson.fromJson(json, new TypeToken<DeliverShoppingCart>() {
                    }.getType());

                    if (cart == null) {
                        UtilTool.showToast(activity, "数据异常");
                        return;
                    }

                    // A null goods list while a brand-name bucket exists fails inside the loop and
                    // ends in the catch, before the null check below.
                    goods = cart.getGoods();
                    buckets = cart.getBuckets();
                    // For each bucket with the brand-bucket name, adds owngNum of every good whose
                    // bindbID matches its bID; two such goods owning 2 and 3 add 5.
                    for (int i = 0; i < buckets.size(); i++) {
                        if (buckets.get(i).getbName().equals("品牌桶")) {
                            for (int j = 0; j < goods.size(); j++) {
                                if (buckets.get(i).getbID().equals(goods.get(j).getBindbID())) {
                                    bucketCount = bucketCount + Integer.valueOf(goods.get(j).getOwngNum());

                                }
                            }
                        }
                    }

                    if (goods == null || goods.size() == 0) {
                        UtilTool.showToast(activity, "暂无可配送商品");
                        return;
                    }
                    // The total shown starts at 0 to match addCount, which only counts taps on add
                    // and sub since the screen started.
                    tv_count.setText(String.format("总计数量：%d桶", 0));
                    // The adapter gets the goods and buckets only when the goods list is
                    // non-empty.
                    goodsAdapter.setList(goods);
                    goodsAdapter.setmBucketList(buckets);
                    goodsAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    UtilTool.showToast(activity, "数据异常");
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
    public void add(int position) {
        // Counts taps only; the actual per-item counts live on the GoodModel objects that
        // buildOrderLists reads.
        addCount++;
        tv_count.setText(String.format("总计数量：%d桶", addCount));
    }

    @Override
    public void sub(int position) {
        addCount--;
        tv_count.setText(String.format("总计数量：%d桶", addCount));
    }

    private void clearOrderLists() {
        deliverOrders.clear();
        unbucketedOrders.clear();
        payBuckets.clear();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only goods with a count above 0 are used, and their counts come from the goods themselves,
     * not from addCount.
     */
    private void buildOrderLists() {
        deliverOrders.clear();
        unbucketedOrders.clear();
        payBuckets.clear();
        for (GoodModel good : goods) {
            DeliverOrderModel dom = new DeliverOrderModel();

            if (good.getCount() > 0) {
                dom.setGbID(good.getgID());
                dom.setoNum(good.getCount());
                dom.setoPrice(good.getgPrice());
                dom.setoType(good.getgType());
                deliverOrders.add(dom);

                // The same order object goes into both lists.
                unbucketedOrders.add(dom);

                // A good whose bindbID matches an existing pay bucket adds to that bucket whatever
                // its type. Only a type-0 good starts a new bucket, so a good of another type
                // listed before any type-0 good of its bucket is not counted. Two type-0 goods
                // with counts 2 and 3 bound to b1 give one b1 bucket of 5.
                boolean notFound = true;
                for (PayBucketModel pbm : payBuckets) {
                    if (pbm.getId().equals(good.getBindbID())) {
                        pbm.setCount(pbm.getCount() + dom.getoNum());
                        notFound = false;
                        break;
                    }
                }

                if (notFound && good.getgType() == 0) {
                    PayBucketModel pbm = new PayBucketModel();
                    pbm.setCount(good.getCount());
                    pbm.setId(good.getBindbID());
                    pbm.setName(good.getBindbName());
                    pbm.setPrice(good.getBindbPrice());
                    pbm.setType(good.getgType());
                    payBuckets.add(pbm);
                }
            }
        }

        // Each type-0 bucket adds an order line with oType 1 and the bucket's id, total count and
        // price. In the example, deliverOrders ends with the two goods and a b1 line of 5.
        for (int i = 0; i < payBuckets.size(); i++){
            PayBucketModel pbm = payBuckets.get(i);
            if(pbm.getType() == 0){
                DeliverOrderModel dom = new DeliverOrderModel();
                dom.setGbID(pbm.getId());
                dom.setoNum(pbm.getCount());
                dom.setoPrice(pbm.getPrice());
                dom.setoType(1);
                deliverOrders.add(dom);
            }
            // Buckets with no count or a non-zero type are dropped from payBuckets. i steps back
            // because remove shifts the later entries down by one.
            if(pbm.getCount() < 1 || pbm.getType() != 0){
                payBuckets.remove(i);
                i--;
            }
        }
    }
}
