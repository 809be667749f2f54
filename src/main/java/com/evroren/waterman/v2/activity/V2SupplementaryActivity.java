/*
 * Collects payment for remaining buckets and then reports the payment against an existing order.
 * onCreate parses the "goods" array from the intent into bucketList, and a ListView shows it. An
 * Alipay or WeChat tap first records the order once through payForWaterOrBucket, then starts the
 * chosen payment. Success, reported by the Alipay callback or by the WeChat result in
 * onActivityResult, calls payBucket. On success that call clears the activity stack and opens the
 * main screen. buyId, orderId and orderCreated are shared by these steps, so a retry reuses the
 * same ids.
 */
package com.evroren.waterman.v2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.pay.AlipayManager;
import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.ActivityStack;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.Book;
import com.evroren.waterman.model.OrderGoodsItem;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.model.GetBucketModel;
import com.evroren.waterman.wxapi.WXPayEntryActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.wechat.sdk.pay.WeChatPay;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alipay outcomes arrive through the onSuccess and onError callbacks that this class implements.
 */
public class V2SupplementaryActivity extends BaseActivity implements AlipayManager.PayCallback{
    private AlipayManager alipayManager;
    /**
     * Passed when starting WXPayEntryActivity and matched in onActivityResult.
     */
    public static final int PAY_REQUEST_CODE = 0x9999;
    /**
     * This extra holds a JSON object whose "goods" array lists the buckets still to be paid.
     */
    public static final String  ORDERINFO="remainingBucketsInfo";
    public static final String  ORDERID="orderId";
    @BindView(R.id.common_left)
    ImageButton imageButton;
    /**
     * Created lazily by getBuyId and reused for the order record, both payment channels and
     * payBucket, so all of them refer to the same id.
     */
    private String buyId ="";
    private String orderId = "";
    /**
     * Set only after payForWaterOrBucket succeeds, so a retry after a failed or cancelled payment
     * skips recording the order again.
     */
    private boolean orderCreated = false;
    final private Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_supplementary);
        ButterKnife.bind(this);
        String remainingBucketsInfo = getIntent().getStringExtra(ORDERINFO);
          orderId =getIntent().getExtras().getString(ORDERID);
        alipayManager = new AlipayManager(this, this);
        // The back button is hidden; onBackPressed below decides where back leads.
        imageButton.setVisibility(View.GONE);
        try {
            // If parsing fails, bucketList keeps its empty initial list, and the price then totals
            // 0.
            JSONObject resultJson = new JSONObject(remainingBucketsInfo);
            bucketList = gson.fromJson(resultJson.get("goods").toString(), new TypeToken<List<GetBucketModel>>() {}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new ListViewAdapter(this);
        adapter.setItems(bucketList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_alipay)
    void aliPay(View view) {
        createOrderAndPay("ali");
    }

    @OnClick(R.id.iv_wechatpay)
    void wxPay(View view) {
        WeChatPay weChatPay = WeChatPay.instance(this);
        // The check runs before any order is recorded, so a missing WeChat client leaves
        // orderCreated unchanged.
        boolean isWXAppInstalled = weChatPay.getMsgApi().isWXAppInstalled();
        if (!isWXAppInstalled) {
            Toast.makeText(getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        createOrderAndPay("wechatpay");
    }

    private void createOrderAndPay(final String payType) {
        // The price and Book are rebuilt on each tap from the current bucketList, but the Book
        // always carries the same buyId.
        final String buyPrice = calculateTotalPrice();
        final Book book = new Book(Float.valueOf(buyPrice), "桶订单:" + orderId, getBuyId());
        if (orderCreated) {
            pay(payType, book, buyPrice);
        } else {
            showLoading(null);
            Map<String, String> map = new HashMap<>();
            map.put("uID", AppManager.getInstance().getCurrentUser().getuID());
            map.put("buyID", getBuyId());
            map.put("buyPrice", buyPrice);
            map.put("goods", buildGoodsJson());
            map.put("cashCouponId", "NULL");
            WebServiceClient.getInstance().post("payForWaterOrBucket", map, new WebServiceClient.ResponseCallback() {
                @Override
                public void onSuccess(String responString) {
                    hideLoading();
                    orderCreated = true;
                    // Alipay receives the same buyId that was just recorded on the server.
                    alipayManager.setOrderId(getBuyId());
                    pay(payType, book, buyPrice);
                }

                @Override
                public void onFailure(String responString) {
                    hideLoading();
                    // orderCreated stays false, so the next tap tries to record the order again.
                    UtilTool.showErrorToast(activity, "记录订单失败");
                }
            });
        }
    }

    private void pay(String payType, Book book, String buyPrice) {
        // Any payType other than "wechatpay" goes to Alipay.
        if (payType.equals("wechatpay")) {
            WeChatPay weChatPay = WeChatPay.instance(activity);
            // WXPayEntryActivity is started for a result before getId is called, so the WeChat
            // outcome returns through onActivityResult with PAY_REQUEST_CODE.
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("orderId", getBuyId());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, PAY_REQUEST_CODE);
            weChatPay.getId(book);
        } else {
            try {
                alipayManager.pay("桶订单:" + orderId, "订单内容", buyPrice);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess() {
        // An Alipay success follows the same path as a WeChat ERR_OK result.
        onPayFinished();
    }

    @Override
    public void onError(String msg) {
        UtilTool.showToast(activity,"补缴失败");
    }

    private String getBuyId() {
        // The id is built once per activity instance. For example, orderId "A12" with a suffix of
        // 37 gives "A12_paybucket_37"; nextInt(100) + 1 keeps the suffix between 1 and 100.
        if (TextUtils.isEmpty(buyId)) {
            buyId = orderId + "_paybucket_" + generateRandomSuffix();
        }
        return buyId;
    }

    private String generateRandomSuffix() {
        return String.valueOf(random.nextInt(100) + 1);
    }

    private String calculateTotalPrice() {
        float totalPrice = 0f;
        for (GetBucketModel getBucketModel : bucketList) {
            // The quantity and price strings are parsed here, and non-numeric text throws
            // NumberFormatException from this method.
            float itemPrice = Integer.valueOf(getBucketModel.getONum()) * Float.valueOf(getBucketModel.getOPrice());
            totalPrice += itemPrice;
        }
        // The total is rounded to two decimals. For example, 2 × 15.5 plus 1 × 10.456 gives
        // 41.456, then 4145.6, then 4146, and finally "41.46".
        double roundedPrice = Math.round(totalPrice * 100) / 100.0;
        return String.valueOf((float) roundedPrice);
    }

    private String buildGoodsJson() {
        List<OrderGoodsItem> orderGoods = new ArrayList<>();
        for (GetBucketModel getBucketModel : bucketList) {
            // Each bucket becomes one order item made from its id and count, with a fixed third
            // value of "1".
            OrderGoodsItem item = new OrderGoodsItem(getBucketModel.getGbID(), getBucketModel.getONum(), "1");
            orderGoods.add(item);
        }
        return gson.toJson(orderGoods);
    }

    /**
     * The field initializer runs before onCreate, so the price and goods builders always have a
     * list to iterate.
     */
    private List<GetBucketModel> bucketList = new ArrayList<>();
    private ListViewAdapter adapter;

    @BindView(R.id.listView)
    ListView mListView;




    /**
     * Shows one row per bucket with its name, count and unit price. It holds the list it is given
     * rather than a copy, and setItems is called before setAdapter in onCreate.
     */
    public static class ListViewAdapter extends BaseAdapter {
        private Context context;

        private List<GetBucketModel> items = new ArrayList<>();

        public ListViewAdapter(Context context) {
            this.context = context;
        }


        public void setItems(List<GetBucketModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the bucket model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; the holder is stored as
            // the view's tag so a reused row skips the lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_v2_sup, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(items.get(position).getGbName());
            viewHolder.count.setText(items.get(position).getONum()+"/桶");
            viewHolder.price.setText(" ¥"+items.get(position).getOPrice()+"元/桶");

            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.tv_name)
            TextView name;
            @BindView(R.id.tv_count)
            TextView count;
            @BindView(R.id.tv_price)
            TextView price;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it clears the activity stack and opens the
        // main screen.
        ActivityStack.getInstance().finishAll();
        UtilTool.startActivity(activity, V2MainActivity.class);
    }

    /**
     * Reports the payment using the same buyId and the original orderId. On failure the server's
     * response text is shown, and the user stays on this screen.
     */
    private void payBucket() {
        showLoading(null);
        Map<String, String> map = new HashMap<>();
        map.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        map.put("buyID", getBuyId());
        map.put("orderId", orderId);
        WebServiceClient.getInstance().post("payBucket", map, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responString) {
                hideLoading();
                UtilTool.showToast(activity, "补缴成功");
                ActivityStack.getInstance().finishAll();
                UtilTool.startActivity(activity, V2MainActivity.class);
            }

            @Override
            public void onFailure(String responString) {
                hideLoading();
                UtilTool.showErrorToast(activity, responString);
            }
        });
    }

    private void onPayFinished() {
        payBucket();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading indicator is hidden for any result, including results with other request
        // codes.
        hideLoading();
        String msg = "未知错误";
        if (requestCode == PAY_REQUEST_CODE) {
            // 微信支付结果码：0 成功，-2 用户取消，-4 认证被拒
            switch (resultCode) {
                // Only ERR_OK moves on to payBucket and shows no toast; any code not listed keeps
                // the "未知错误" message.
                case BaseResp.ErrCode.ERR_OK:
                    msg = "支付成功";
                    onPayFinished();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "用户取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "auth异常";
                    break;
            }
            if (resultCode != BaseResp.ErrCode.ERR_OK) {
                UtilTool.showToast(activity, msg);
            }
        }
    }
}
