/*
 * Lets the user pay for the buckets passed in as a JSON list, then places the water order once
 * payment is confirmed. onCreate parses the list and sums price times count into the shown total.
 * It also builds the payment items and one trade number that both payment routes share. A tap on
 * either payment icon first posts the payment record to the server, and only on success does
 * startPay hand off to Alipay or to the WeChat entry screen. Success returns through onSuccess for
 * Alipay or onActivityResult for WeChat; both submit a booking order or a plain order, depending
 * on whether a booking date was passed in.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.Book;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.adapter.V2BuyBucketAdapter;
import com.evroren.waterman.v2.model.PayBucketModel;
import com.evroren.waterman.v2.model.PayModel;
import com.evroren.waterman.widget.dialog.BucketCountDialog;
import com.evroren.waterman.wxapi.WXPayEntryActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.wechat.sdk.pay.WeChatPay;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the Alipay callback in onCreate, so Alipay results come back through
 * onSuccess and onError below.
 */
public class V2BuyBucketActivity extends BaseActivity implements AlipayManager.PayCallback {

    /**
     * Request code for the WeChat payment screen; onActivityResult acts only on replies that carry
     * this code.
     */
    public static final int PAY_REQUEST_CODE = 0x9999;
    @BindView(R.id.common_left)
    ImageButton common_left;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.common_title)
    TextView common_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @OnClick(R.id.common_left)
    void common_left(View view) {
        finish();
    }

    private V2BuyBucketAdapter adapter;
    private WeChatPay weChatPay;
    private BucketCountDialog dialog;
    /**
     * price is the total with two decimals, sent both to the server and to Alipay; orderId is the
     * single trade number used for the payment record, both payment routes and the WeChat screen.
     */
    private String price = "0", orderId;
    private Book book;

    private AlipayManager alipayManager;

    /**
     * One entry per bucket line, built in onCreate and serialized as the goods of the payment
     * request.
     */
    private List<PayModel> payModels = new ArrayList<>();
    private List<PayBucketModel> bucketModels = new ArrayList<>();

    /**
     * Set once the server accepts the payment record, so a retry or a switch of payment method
     * skips the server call and goes straight to the payment SDK.
     */
    private boolean paid = false; //用来记录是否付钱过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_buy_bucket);
        ButterKnife.bind(this);

        common_title.setText("配送");
        Type listType = new TypeToken<List<PayBucketModel>>(){}.getType();
        // The bucket lines arrive as a JSON string in the data extra and replace the empty list
        // set at declaration.
        bucketModels = gson.fromJson(getIntent().getStringExtra("data"), listType);

        double priceDouble = 0;
        for (PayBucketModel model : bucketModels) {
            // The price text is parsed as a decimal and multiplied by the count; e.g. a line
            // priced 18.5 with count 2 adds 37.0.
            priceDouble += Double.valueOf(model.getPrice()) * Integer.valueOf(model.getCount());
            // Each line becomes a payment item with its id, its count as text and a fixed third
            // field of 1.
            PayModel payModel = new PayModel(model.getId(), model.getCount() + "", "1");
            payModels.add(payModel);
        }

        adapter = new V2BuyBucketAdapter(this, bucketModels);
        listView.setAdapter(adapter);
        // Made once per screen, so repeated taps pay against the same trade number.
        orderId = AppManager.getInstance().generateTradeNo();

        // Two-decimal text of the total: lines of 37.0 and 10.0 sum to 47.0, shown as 47.00.
        price = new DecimalFormat("0.00").format(priceDouble);
        tv_price.setText("金额 " + price + "元");

        alipayManager = new AlipayManager(activity, this);
        // The Alipay manager keeps this trade number, which aliPay reads back through getOrderId.
        alipayManager.setOrderId(orderId);
    }

    @OnClick(R.id.iv_alipay)
    void aliPay(View view) {
        showLoading(null);
        payBuckets(alipayManager.getOrderId(), "alipay");
    }

    @OnClick(R.id.iv_wechatpay)
    void wxPay(View view) {
        // Stops before any server call when the WeChat client is absent, so no payment record is
        // posted for a payment that cannot start.
        if (!WeChatPay.instance(this).getMsgApi().isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading(null);
        // The Book carries the total as a float, the order title and the trade number; startPay
        // later hands this same instance to WeChatPay, so it must exist before payBuckets runs.
        book = new Book(Float.valueOf(price), "桶订单:" + orderId, orderId);
        payBuckets(book.getOrderNo(), "wechatpay");
    }

    @OnClick(R.id.ck)
    void ck(View view) {
        // Built on the first tap only, so its counts reflect the list as parsed in onCreate.
        if (dialog == null) {
            initDialog();
        }
        dialog.show();
    }

    private void initDialog() {
        // Splits the required empty buckets into lines named 品牌桶 and all others; e.g. brand 2 and
        // other 1 give a total of 3, with 2 named in the second line of text.
        int brandCount = 0, otherCount = 0;
        for (PayBucketModel model : bucketModels) {
            if ("品牌桶".equals(model.getName())) {
                brandCount += model.getCount();
            } else {
                otherCount += model.getCount();
            }
        }
        dialog = new BucketCountDialog(this);
        dialog.setListener(new BucketCountDialog.ConfirmListener() {
            @Override
            public void onSure() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Confirming skips payment and submits a no-bucket order, marked as a booking only
                // when a booking date was passed in.
                postBookingOrder(hasBookDate(), true);
            }
            @Override
            public void onCancel() {
                //取消按钮
            }
        });
        dialog.setBucketCount("请您确保有" + (otherCount + brandCount) + "个空桶");
        // Appends the brand count as a second line to the text set just above, so the two calls
        // must stay in this order.
        dialog.setBucketCount(dialog.getBucketCount() + "\n" + "其中包含以下任意品牌（雀巢、景田、可口可乐、娃哈哈）空桶" + brandCount + "个");
    }

    private void payBuckets(String tradeNo, String type) {
        // Sends the bucket items as JSON with the total; type decides which SDK startPay opens
        // afterwards.
        submitPayment(tradeNo, gson.toJson(payModels), price, type);
    }

    private void submitPayment(String buyID, String goods, String buyPrice, final String type){
        if(paid){//如果已经支付过钱
            startPay(type);
            return;
        }
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("buyID", buyID);
        params.put("buyPrice", buyPrice);
        params.put("goods", goods);
        // No coupon is applied: the coupon id is sent as the text NULL and the cash deduction as
        // 0.
        params.put("cashCouponId", "NULL");
        params.put("cashcost", "0");

        WebServiceClient.getInstance().post("payForWaterOrBucket", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Set before starting the SDK, so a failed or cancelled SDK payment can be retried
                // without posting the record again.
                paid = true;
                startPay(type);
            }
            @Override
            public void onFailure(String msg) {
                hideLoading();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    private boolean hasBookDate(){
        // A booking date counts as present only when the extra is neither null nor empty.
        return !TextUtils.isEmpty(getIntent().getStringExtra("bookDate"));
    }

    private void startPay(String type){
        // Any type other than wechatpay goes to Alipay.
        if (type.equals("wechatpay")) {
            weChatPay = WeChatPay.instance(activity);
            final Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("orderId", orderId);
            //跳转页面设置
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The entry screen is started for a result first, so its reply reaches
            // onActivityResult under PAY_REQUEST_CODE; getId then receives the Book built in
            // wxPay.
            startActivityForResult(intent, PAY_REQUEST_CODE);
            weChatPay.getId(book);
        } else {
            try {
                // Alipay gets the order title, a fixed description and the two-decimal total; its
                // outcome comes back through onSuccess or onError.
                alipayManager.pay("桶订单:" + orderId, "订单内容", price);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Submits a plain order whose goods are the order extra read as a string; the returned id
     * opens the delivery progress screen.
     */
    private void postOrders() {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        params.put("goods", getIntent().getExtras().getString("order"));
        params.put("orderType", "water");
        params.put("addressID", getIntent().getStringExtra("addressID"));
        WebServiceClient.getInstance().post("postOrders", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String id) {
                hideLoading();
                // 跳转到进度详情页面
                Intent intent = new Intent(activity, V2DeliveryStateActivity.class);
                intent.putExtra("paymentID", id);
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    /**
     * Goods come from the noborder extra when isNoneBucketOrder is set and from the order extra
     * otherwise, each read as Serializable and sent as its toString text. Booking date and time
     * are sent as read from the intent, whatever isBookingOrder is.
     */
    private void postBookingOrder(boolean isBookingOrder, boolean isNoneBucketOrder) {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("uID", AppManager.getInstance().getCurrentUser().getuID());
        if(isNoneBucketOrder){
            params.put("goods", getIntent().getExtras().getSerializable("noborder").toString());
        }else{
            params.put("goods", getIntent().getExtras().getSerializable("order").toString());
        }
        params.put("orderType", "water");
        params.put("addressID", getIntent().getStringExtra("addressID"));
        params.put("bookingDate", getIntent().getStringExtra("bookDate")); //预约日期
        params.put("bookingTimeRange", getIntent().getStringExtra("bookTime"));  //预约时间
        params.put("isBookingOrder", isBookingOrder ? "true" : "false"); //是否为预约订单
        params.put("isNoneBucketOrder", isNoneBucketOrder ? "true" : "false"); //是否为非桶订单
        WebServiceClient.getInstance().post("postOrderEx", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String id) {
                hideLoading();
                // 跳转到进度详情页面
                Intent intent = new Intent(activity, V2DeliveryStateActivity.class);
                intent.putExtra("paymentID", id);
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                UtilTool.showErrorToast(activity, msg);
            }
        });
    }

    @Override
    public void onSuccess() {
        hideLoading();
        if(hasBookDate()){
            postBookingOrder(true, false);
        }else{
            postOrders();
        }
    }

    @Override
    public void onError(String errorStr) {
        hideLoading();
        UtilTool.showToast(activity, errorStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideLoading();
        String result = null;
        switch (requestCode) {
            case PAY_REQUEST_CODE:
                switch (resultCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = "支付成功";
                        if (hasBookDate()) {
                            postBookingOrder(true, false);
                        } else {
                            postOrders();
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "用户取消";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "auth异常";
                        break;
                }
                // Excludes the success text, so a successful payment shows no toast here.
                if (resultCode != BaseResp.ErrCode.ERR_OK && result != null) {
                    UtilTool.showToast(activity, result);
                }
                break;
            default:
                break;
        }
    }

}
