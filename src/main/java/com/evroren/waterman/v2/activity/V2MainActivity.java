/*
 * Home screen that loads goods, lets the user add them to a cart held by AppManager, and hands off
 * to checkout and the other screens. onCreate wires the goods grid, a horizontal cart strip and
 * the entry buttons, then load fetches goods and share activities; onResume redraws both lists
 * from the shared cart. EventBus events show the share button or refresh the user's cash amount.
 * Grid position 0 opens a coupon dialog instead of adding a good, and every entry button requires
 * login first.
 */
package com.evroren.waterman.v2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.common.URLConstant;
import com.evroren.waterman.events.EventCode;
import com.evroren.waterman.events.EventsConfig;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.ShareManager2;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.CartAdapter;
import com.evroren.waterman.v2.adapter.V2MainAdapter;
import com.evroren.waterman.v2.adapter.V2MyCouponAdapter;
import com.evroren.waterman.v2.decoration.SpaceItemDecoration;
import com.evroren.waterman.v2.model.CashAmountModel;
import com.evroren.waterman.v2.model.CouponModel;
import com.evroren.waterman.v2.model.SpecialRateModel;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：商品、购物车、代金券、分享及各入口
 */
public class V2MainActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    // 分享活动类型（服务端种子数据用同一个值）
    public static final String SHARE_ACTIVITY_TYPE = "shareWater";
    /**
     * Shared with V2MainAdapter by reference. fetchGoods clears and refills this same list, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<GoodModel> goods = new ArrayList<>();
    /**
     * Shared with couponAdapter in the same way; loadCoupons replaces the contents in place.
     */
    private List<CouponModel> coupons = new ArrayList<>();
    private V2MainAdapter adapter;
    private CartAdapter cartAdapter;
    private V2MyCouponAdapter couponAdapter;
    /**
     * Built on the first use and then reused; each time it is shown, the coupons are reloaded.
     */
    private AlertDialog couponDialog;
    /**
     * Made visible by onEventMainThread on SHARE_AVAILABLE, and nothing in this class hides it
     * again.
     */
    private View btn_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_main);
        UtilTool.initScreen(this);
        // Registered before load starts its requests, so events posted while they run reach this
        // activity.
        EventBus.getDefault().register(this);
        adapter = new V2MainAdapter(this, goods);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        RecyclerView cart = (RecyclerView) findViewById(R.id.rv_cart);
        cart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 8 dp of spacing between cart items, converted to pixels.
        cart.addItemDecoration(new SpaceItemDecoration(UtilTool.dp2px(8)));
        cartAdapter = new CartAdapter(this);
        cart.setAdapter(cartAdapter);
        couponAdapter = new V2MyCouponAdapter(this, coupons);
        btn_share = findViewById(R.id.btn_share);
        // All seven ids share onClick, which dispatches on the view id.
        int[] entries = {R.id.btn_checkout, R.id.tv_mine, R.id.tv_notice, R.id.tv_qrcode, R.id.tv_order, R.id.tv_delivery, R.id.btn_share};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        load();
    }

    // fetchActivities 未登录时直接返回
    private void load() {
        fetchGoods();
        ShareManager2.getInstance().fetchActivities(this, SHARE_ACTIVITY_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart lives in AppManager rather than in this activity, so both lists are redrawn
        // every time the screen resumes; no data is fetched here.
        refreshCart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request and result codes reloads the goods and share activities;
        // any other result is ignored.
        if (requestCode == 999 && resultCode == 999) {
            load();
        }
    }

    public void onEventMainThread(EventCode event) {
        if (event.getCode() == EventsConfig.SHARE_AVAILABLE) {
            btn_share.setVisibility(View.VISIBLE);
        } else if (event.getCode() == EventsConfig.SHARE_WATER) {
            fetchCashAmount();
        }
    }

    private void refreshCart() {
        adapter.notifyDataSetChanged();
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens coupons instead of adding a good, and a logged-out user gets only what
        // checkLogin does.
        if (position == 0) {
            if (checkLogin()) {
                showCoupons();
            }
            return;
        }
        // Adds the good at the tapped grid position to the shared cart, then redraws.
        AppManager.getInstance().addGood(adapter.getGoodAt(position));
        refreshCart();
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the switch, so every entry, including checkout and share, is
        // blocked for a logged-out user.
        if (!checkLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_checkout:
                // An empty cart shows a toast instead of opening checkout.
                if (AppManager.getInstance().getGoods().size() > 0) {
                    UtilTool.startActivity(this, V2BuyActivity.class);
                } else {
                    showToast("购物车是空的");
                }
                break;
            case R.id.tv_mine:
                UtilTool.startActivity(this, V2SettingActivity.class);
                break;
            case R.id.tv_notice:
                UtilTool.startActivity(this, V2NoticeActivity.class);
                break;
            case R.id.tv_qrcode:
                UtilTool.startActivity(this, V2QRCodeActivity.class);
                break;
            case R.id.tv_order:
                UtilTool.startActivity(this, V2MyOrderActivity.class);
                break;
            case R.id.tv_delivery:
                UtilTool.startActivity(this, V2DeliveryActivity.class);
                break;
            case R.id.btn_share:
                ShareManager2.getInstance().share(this, SHARE_ACTIVITY_TYPE);
                break;
        }
    }

    private void fetchGoods() {
        Map<String, String> params = new HashMap<>();
        // uID is sent only when a user is logged in, so goods still load for guests.
        if (AppManager.getInstance().isLoggedIn()) {
            params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        }
        WebServiceClient.getInstance().post("fetchGoods", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                List<GoodModel> list = gson.fromJson(new JSONObject(result).get("goods").toString(), new TypeToken<List<GoodModel>>() {}.getType());
                // The list is cleared only after parsing succeeds, so a response that fails to
                // parse keeps the old goods.
                goods.clear();
                for (GoodModel good : list) {
                    // 赠送商品为该商品的优惠活动
                    List<SpecialRateModel> rates = new ArrayList<>();
                    // Scans every special rate and attaches a rate when any of its give items has
                    // this good's gID. The break ends the inner scan at the first match, so each
                    // rate is added at most once per good. Example: rate A gives g1 and g2, and
                    // rate B gives g3, so good g1 gets [A] and g3 gets [B].
                    for (SpecialRateModel rate : AppManager.getInstance().getSpecialRates()) {
                        for (SpecialRateModel.SpecialRateItem item : rate.getGiveItem()) {
                            if (good.getgID().equals(item.getgID())) {
                                rates.add(rate);
                                break;
                            }
                        }
                    }
                    // Every good gets a list, which is empty when no rate matches.
                    good.setSpecialRates(rates);
                    goods.add(good);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                UtilTool.showErrorToast(activity, error);
            }
        });
    }

    private void showCoupons() {
        // The ListView and the dialog are created once; later calls just show the cached dialog.
        if (couponDialog == null) {
            ListView list = new ListView(this);
            list.setAdapter(couponAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only rows whose coupon layout is enabled respond to a tap, and the row's
                    // first unused coupon number is the one sent.
                    if (view.findViewById(R.id.coupon_layout).isEnabled()) {
                        useCoupon(couponAdapter.getItem(position).getUnusedCouponNos().get(0));
                    }
                }
            });
            couponDialog = new AlertDialog.Builder(this).setTitle("代金券").setView(list).create();
        }
        couponDialog.show();
        // Coupons are fetched after the dialog is shown, so it displays the previous list until
        // the response arrives.
        loadCoupons();
    }

    private void loadCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post("getUserCoupons", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                List<CouponModel> list = gson.fromJson(new JSONObject(result).get("coupons").toString(), new TypeToken<List<CouponModel>>() {}.getType());
                // The contents are replaced rather than the list object, which keeps couponAdapter
                // bound to the same list.
                coupons.clear();
                coupons.addAll(list);
                couponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                UtilTool.showErrorToast(activity, error);
            }
        });
    }

    private void useCoupon(String couponNo) {
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("couponNo", couponNo);
        WebServiceClient.getInstance().post("useCoupon", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // After a coupon is used, the list is fetched again so the remaining coupons come
                // from the server.
                loadCoupons();
            }

            @Override
            public void onFailure(String error) {
                UtilTool.showErrorToast(activity, error);
            }
        });
    }

    // 分享成功后刷新代金余额。余额只在登录时随 UserModel 返回，而密码存在隐藏的键下，无法重新登录；
    // 因此用 URLConstant.FETCH_CASH_AMOUNT，其 CashAmountModel 带 cashamount 与 cousumMax
    private void fetchCashAmount() {
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post(URLConstant.FETCH_CASH_AMOUNT, params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Only cashamount and cousumMax are copied onto the current user object; nothing
                // is redrawn here.
                CashAmountModel cash = parseJson(result, CashAmountModel.class);
                AppManager.getInstance().getCurrentUser().setCashamount(cash.getCashamount());
                AppManager.getInstance().getCurrentUser().setCousumMax(cash.getCousumMax());
            }

            @Override
            public void onFailure(String error) {
                UtilTool.showErrorToast(activity, error);
            }
        });
    }
}
