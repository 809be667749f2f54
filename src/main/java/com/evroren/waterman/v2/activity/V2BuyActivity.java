/*
 * Runs the checkout screen for the shared basket held by AppManager. A Gallery shows one good at a
 * time, and the quantity editor and rate tags change that good's buy number; each change re-picks
 * its tiered special rate, refreshes the labels and recomputes the amount to pay. refreshDisplay
 * must run before recalculateTotal, because it sets cashAllowed, which decides whether voucher
 * cash may be deducted before the best fitting gift card is applied. A pay tap posts the basket to
 * payForWaterOrBucket, and the reply either opens Alipay or WeChat Pay or goes straight to the
 * success screen. Gift cards are reloaded on each resume, and the total is recomputed when they
 * arrive.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.pay.AlipayManager;
import com.blankj.utilcode.utils.ToastUtils;
import com.evroren.waterman.BaseModel;
import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.model.Book;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.UtilTool;
import com.evroren.waterman.v2.Uitls.JsonLogger;
import com.evroren.waterman.v2.adapter.GoodsAdapter;
import com.evroren.waterman.v2.model.GiftCardModel;
import com.evroren.waterman.v2.model.SpecialRateModel;
import com.evroren.waterman.v2.view.ASEditText;
import com.evroren.waterman.v2.view.TagGroup;
import com.evroren.waterman.wxapi.WXPayEntryActivity;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.sina.weibo.sdk.utils.UIUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.wechat.sdk.pay.WeChatPay;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for gallery selection, Alipay results, the quantity editor's add and
 * remove, and rate tag taps.
 */
public class V2BuyActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, AlipayManager.PayCallback,ASEditText.QuantityListener ,TagGroup.TagClickListener {
    private GoodsAdapter goodsAdapter;
    @BindView(R.id.et_count)
    ASEditText et_count;
    @BindView(R.id.gallery)
    Gallery gallery;
    /**
     * Amount sent as buyPrice and to Alipay; recalculateTotal rebuilds it as the goods total minus
     * voucher cash minus the chosen gift card's reduction.
     */
    private String payAmount;
    private Book order;
    /**
     * Trade number assigned only in onCreate and reused by both channels, so every payment attempt
     * from this screen carries the same number.
     */
    private String orderId;
    @BindView(R.id.hide_text) TextView hide_text;
    private AlipayManager alipayManager;
    public static final int PAY_REQUEST_CODE = 0x9999;
    private WeChatPay weChatPay;
    private boolean paid;
    @BindView(R.id.iv_close) ImageView iv_close;
    @BindView(R.id.tv_youhui) TextView tv_youhui;
    /**
     * Voucher balance deducted from this purchase and sent as cashcost; it stays zero unless cash
     * is allowed and the switch is on.
     */
    private float cashUsed = 0.0f;
    private List<OrderGoodsItem> orderGoods = new ArrayList<>();
    @BindView(R.id.tag_group)
    TagGroup tag_group;
    private boolean cashAllowed = true ; // 现金券是否能 用,默认可以使用
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Text shown by the detail link naming the basket good that blocks voucher cash; it is set
     * only when such a good is found.
     */
    private String rateDetail  = "" ;
    @BindView(R.id.yhswitch)
    SwitchButton yhswitch;
    /**
     * Voucher balance reported by the server after payment; showPaySuccess writes it to the user.
     */
    private float remainCash = 0.0f;
    /**
     * Card picked by the last recalculateTotal; its id is sent as cashCouponId, and it is removed
     * from the user's cards after success.
     */
    private GiftCardModel giftCard;

    /**
     * One basket line as sent to the server; Gson turns the list of these into the goods
     * parameter, with the field names gbID, uNum and uType as JSON keys.
     */
    private static class OrderGoodsItem extends BaseModel implements Serializable {
        private String gbID;
        private int uNum;
        private int uType = 0;

        public String getGbID() {
            return gbID;
        }

        public void setGbID(String gbid) {
            this.gbID = gbid;
        }

        public int getuNum() {
            return uNum;
        }

        public void setuNum(int unum) {
            this.uNum = unum;
        }

        public int getuType() {
            return uType;
        }

        public void setuType(int utype) {
            this.uType = utype;
        }


        /**
         * With this constructor uType stays 0; createOrder uses the three-argument one to pass the
         * good's type.
         */
        public OrderGoodsItem(String gbId,int uNum){
            this.gbID = gbId;
            this.uNum = uNum;
        }

        public OrderGoodsItem(String gbId, int uNum, int uType) {
            this.gbID = gbId;
            this.uNum = uNum;
            this.uType = uType;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_v2_buy);
        ButterKnife.bind(this);
        goodsAdapter = new GoodsAdapter(this);
        gallery.setAdapter(goodsAdapter);
        gallery.setOnItemSelectedListener(this);
        et_count.setListener(this);
        // The Alipay manager gets the same trade number straight away, so its order id matches the
        // one wxPay puts into the Book.
        orderId = AppManager.getInstance().generateTradeNo();
        alipayManager = new AlipayManager(activity, this);
        alipayManager.setOrderId(orderId);
        goodsAdapter.notifyDataSetChanged();
        tag_group.setOnTagClickListener(this);
        // refreshDisplay runs first because it recomputes cashAllowed, which recalculateTotal
        // reads when deciding on voucher cash.
        yhswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshDisplay();
                recalculateTotal();
            }
        });

        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLongToast(V2BuyActivity.this,rateDetail);
            }
        });
        // Fills the count, labels and price for the gallery's initial selection before any user
        // action.
        refreshDisplay();
        recalculateTotal();
    }

    /**
     * Resolves the good under the gallery's current selection, so callers need at least one good
     * in the adapter.
     */
    private GoodModel currentGood(){
        return goodsAdapter.getGood(gallery.getSelectedItemPosition());
    }


    @OnClick(R.id.iv_close)
    void  iv_close(View view){
        finish();
    }
    @OnClick(R.id.delect_all)
    void   delect_all(View view){
        changeBuyNum(0);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Builds one tag per special rate of the newly shown good, then highlights the tag of the
        // rate that good already holds, so each good's tier stays visible when switching between
        // them.
        if (parent.getId() == R.id.gallery){
            List<SpecialRateModel> rateTags = goodsAdapter.getGood(position).getSpecialRates();
            String[] tags = new String[rateTags.size()];
            for (int i = 0; i < rateTags.size(); i++) {
                tags[i] = rateTags.get(i).getSummary();
            }
            tag_group.setTags(tags);

            SpecialRateModel rate = currentGood().getRate();
            if (rate != null){
                int pos = currentGood().getSpecialRates().indexOf(rate);
                tag_group.selectTag(pos);
            }
            refreshDisplay();
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clears the current good's rate and sets the rate with the largest base number not above the
     * buy number. With bases 5, 10 and 20 and a buy number of 12, the loop takes 5, then 10, and
     * skips 20. Because of <=, a later rate with an equal base wins. If no base fits, the rate
     * stays null. An empty shared basket skips all of this.
     */
    private void pickSpecialRate(){
        if (AppManager.getInstance().getGoods().size() > 0){
            int buyNum = currentGood().getBuyNum();
            currentGood().setRate(null);
            int maxBaseNum = 0;
            for (SpecialRateModel rateTag : currentGood().getSpecialRates()) {
                if (buyNum >= rateTag.getBaseNum() && maxBaseNum <= rateTag.getBaseNum()) {
                    maxBaseNum = rateTag.getBaseNum();
                    currentGood().setRate(rateTag);
                }
            }
        }
    }

    @Override
    public void add(int position) {
        changeBuyNum(1);
    }

    @Override
    public void remove(int position) {
        changeBuyNum(-1);
    }



    /**
     * Maps 1 and -1 to a step up or down, 0 to clearing the good, and any other value to that
     * exact count, all through AppManager so the shared basket holds the numbers.
     */
    private void changeBuyNum(int num) {
        String gid = goodsAdapter.getGoods().get(gallery.getSelectedItemPosition()).getgID();
        switch (num) {
            case 1:
                //在此完成加入购物车
                AppManager.getInstance().increaseBuyNum(gid);
                break;
            case -1:
                AppManager.getInstance().decreaseBuyNum(gid);
                break;
            case 0:
                AppManager.getInstance().setBuyNum(gid, 0);
                break;
            default:
                //在此完成加入购物车
                AppManager.getInstance().setBuyNum(gid, num);
                break;
        }
        // A good whose count reaches zero leaves the adapter. With none left, the screen closes
        // and returns early, because the steps below need a current good; otherwise the gallery
        // jumps to the first good.
        if (goodsAdapter.getGoods().get(gallery.getSelectedItemPosition()).getBuyNum() == 0) {
            goodsAdapter.getGoods().remove(gallery.getSelectedItemPosition());
            goodsAdapter.notifyDataSetChanged();
            if (goodsAdapter.getGoods().size() <= 0) {
                finish();
                return;
            }else{
                gallery.setSelection(0);
            }
        } else {
            goodsAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        }
        pickSpecialRate();
        // -1 is passed to the tag row when no rate applies after the re-pick.
        int pos = -1;
        SpecialRateModel rate = currentGood().getRate();
        if (rate != null){
           pos = currentGood().getSpecialRates().indexOf(rate);
        }

        tag_group.selectTag(pos);
        refreshDisplay();
        recalculateTotal();
    }



    @OnClick(R.id.iv_alipay)
    void aliPay(View view) {
        showLoading(null);
        // The order goes out under the Alipay manager's id, which onCreate set to orderId.
        createOrder(alipayManager.getOrderId(), "alipay");
    }

    @OnClick(R.id.iv_wechatpay)
    void wxPay(View view) {
        // Stops before any request when WeChat is not installed. Otherwise it builds a Book from
        // the current payAmount and orderId and keeps it in order, which payByChannel later hands
        // to WeChat Pay.
        WeChatPay wechatPay = WeChatPay.instance(this);
        if (!wechatPay.getMsgApi().isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading(null);
        order = new Book(Float.valueOf(payAmount), "" + orderId, orderId);
        createOrder(order.getOrderNo(), "wechatpay");
    }

    @OnClick(R.id.iv_applepay)
    void applePay(View view) {
        UIUtils.showToast(this,"",0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest intent, so later getIntent calls see it instead of the one that first
        // started the screen.
        setIntent(intent);
    }

    /**
     * Rebuilds the line list from the shared basket on every call, clearing it first so a repeated
     * tap does not send lines twice, then posts it as JSON with the current payAmount.
     */
    private void createOrder(String buyId, final String channel) {
        orderGoods.clear();
        for (GoodModel goodModel : AppManager.getInstance().getGoods()) {
            OrderGoodsItem orderGoodsItem = new OrderGoodsItem(goodModel.getgID(), goodModel.getBuyNum(), goodModel.getgType());
            orderGoods.add(orderGoodsItem);
        }
        requestPayment(buyId, gson.toJson(orderGoods), payAmount ,channel);
    }

    private   void requestPayment(String buyId, final String goods, final String totalPrice, final String channel) {
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("", AppManager.getInstance().getCurrentUser().getuID());
        params.put("buyID", buyId);
        params.put("buyPrice", totalPrice);
        params.put("goods", goods);
        params.put("cashcost" , String.valueOf(this.cashUsed));
        // The literal NULL is sent when no gift card applies.
        if (giftCard != null){
            params.put("cashCouponId" , giftCard.getCouponId());
        }else{
            params.put("cashCouponId" , "NULL");
        }
        WebServiceClient.getInstance().post("payForWaterOrBucket", params, new WebServiceClient.ResponseCallback() {

            @Override
            public void onSuccess(String string) {
                paid = true;
                hideLoading();
                try {
                    // remaincash is read before branching so showPaySuccess can store it. A pay
                    // value of 0 hands off to the chosen channel, and any other value goes
                    // straight to the success screen. A JSON error, such as a missing key, ends in
                    // the data toast instead.
                    int pay = new JSONObject(string).getInt("pay");
                    remainCash = Float.valueOf(new JSONObject(string).getString("remaincash"));
                    if (pay == 0){
                        payByChannel(channel);
                    }else{
                        showPaySuccess();
                    }
                } catch (JSONException e) {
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

    /**
     * Stores the server's remaining voucher balance and drops the used gift card. It serializes
     * the adapter's goods into the intent before clearing the shared basket, so the success screen
     * still receives them.
     */
    private void showPaySuccess() {
        AppManager.getInstance().getCurrentUser().setCashamount(remainCash);
        if (giftCard != null){
            AppManager.getInstance().getCurrentUser().getGiftCards().remove(giftCard);
        }
        Intent intent = new Intent(this, V2BuySucceedActivity.class);
        intent.putExtra("data", gson.toJson(goodsAdapter.getGoods()));
        AppManager.getInstance().getGoods().clear();
        startActivity(intent);
        finish();
    }

    /**
     * wechatpay opens WXPayEntryActivity for a result under PAY_REQUEST_CODE, then asks WeChat Pay
     * to start with the Book made in wxPay. Any other channel goes to Alipay with orderId and
     * payAmount, and Alipay reports back through onSuccess or onError.
     */
    private void payByChannel(String channel) {
        if (channel.equals("wechatpay")) {
            weChatPay = WeChatPay.instance(activity);
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("orderId", orderId);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, PAY_REQUEST_CODE);
            weChatPay.getId(order);
        } else {
            try {
                alipayManager.pay("" + orderId, "", payAmount);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reached both from Alipay's callback and from a WeChat ERR_OK result in onActivityResult.
     */
    @Override
    public void onSuccess() {
        hideLoading();
        showPaySuccess();
    }

    @Override
    public void onError(String error) {
        hideLoading();
        UtilTool.showToast(activity, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideLoading();
        // Only results from WXPayEntryActivity are handled. ERR_OK completes the purchase, the two
        // listed failures show their message, and any other code leaves msg null, so no toast
        // appears.
        if (requestCode == PAY_REQUEST_CODE) {
            String msg = null;
            switch (resultCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = "";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "";
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    msg = "";
                    JsonLogger.log("");
                    onSuccess();
                    break;

            }
            if (resultCode != BaseResp.ErrCode.ERR_OK && msg != null) UtilTool.showToast(activity, msg);
        }
    }

    /**
     * Sets the current good's count to the tapped rate's base number, so pickSpecialRate then
     * selects that tier, or a later rate with the same base number.
     */
    @Override
    public void onTagClick(String tag, int position) {
        currentGood().setBuyNum( currentGood().getSpecialRates().get(position).getBaseNum());
        pickSpecialRate();
        goodsAdapter.notifyDataSetChanged();
        refreshDisplay();
        recalculateTotal();
    }


    // 刷新购买数量、优惠说明与代金余额的显示
    private void refreshDisplay(){
        // The count is written before the empty-basket check, so this relies on the adapter still
        // having a current good.
        et_count.setText(String.valueOf(currentGood().getBuyNum()));

        if (AppManager.getInstance().getGoods().size() < 1) return ;
        // cashAllowed ends false at the first basket good whose rate has a non-zero cashactivity,
        // and rateDetail then names that good. Goods without a rate, or with cashactivity 0, leave
        // it true. An empty basket returns above and leaves the flag as it was.
        for (GoodModel goods : AppManager.getInstance().getGoods()) {
            if (goods.getRate() == null){
                cashAllowed = true;
            }else{
                if (goods.getRate().getCashactivity() != 0){ // 0 代表可以，非 0 代表不可以
                    cashAllowed = false;
                    rateDetail = "您购物车中的" + goods.getgName() + "" + goods.getRate().getSummary() + ",本次购买不能使用代金余额";
                    break;
                }
                cashAllowed = true;
            }
        }
        GoodModel good = currentGood();
        // hide_text shows the current good's rate summary only while that good has a rate.
        if (good.getRate() != null){
            hide_text.setVisibility(View.VISIBLE);
            hide_text.setText(good.getgName() + ""+ good.getRate().getSummary() + "");
        }else{
            hide_text.setVisibility(View.GONE);
        }
        if (!cashAllowed){
            tv_detail.setVisibility(View.VISIBLE);
            tv_youhui.setText("不可使用代金");
            if (good.getRate() == null){
                hide_text.setVisibility(View.GONE);
            }
        }else{
            tv_detail.setVisibility(View.GONE);
            float cash = AppManager.getInstance().getCurrentUser().getCashamount();
            float maxCousume = AppManager.getInstance().getCurrentUser().getCousumMax();
            String cashText = String.format("代金账户余额：%.2f元\n本次消费最多可抵扣%.2f元",cash,maxCousume);
            tv_youhui.setText(cashText);
        }
        // With the switch off, this text replaces whichever message was set above.
        if (!yhswitch.isChecked()){
            tv_youhui.setText("不使用代金余额");
        }
    }

    /**
     * Sums buy number times price over the shared basket, deducts voucher cash, then deducts the
     * best gift card for what remains.
     */
    private void recalculateTotal(){
        float buyTotal = 0.0f;
        for (GoodModel goods : AppManager.getInstance().getGoods()) {
            buyTotal += goods.getBuyNum() * goods.getgPrice();
        }
        payAmount = String.format("", buyTotal);
        cashUsed = 0.0f  ;
        // Voucher cash is the smaller of the balance and the per-purchase maximum, capped at the
        // total. For example, a balance of 30, a maximum of 20 and a total of 15 give 20, then 15,
        // leaving 0 to pay.
        if (cashAllowed && yhswitch.isChecked()){
            if (AppManager.getInstance().getCurrentUser().getCousumMax() > AppManager.getInstance().getCurrentUser().getCashamount()){
                cashUsed = AppManager.getInstance().getCurrentUser().getCashamount() ;// 使用账户上所有代金余额
            }else{
                cashUsed = AppManager.getInstance().getCurrentUser().getCousumMax(); // 使用当前最大值
            }
            if (cashUsed > buyTotal){
                cashUsed = buyTotal ;
            }
        }
        double toBePayed = buyTotal - cashUsed;
        // The card is chosen against the amount left after voucher cash and stored in giftCard, so
        // requestPayment sends its id.
        GiftCardModel bestCard = findBestGiftCard(toBePayed);
        giftCard = bestCard;
        if(bestCard != null){
            double truePayPrice = toBePayed - bestCard.getReducePrice();
            tv_price.setText(String.format("",truePayPrice,toBePayed,bestCard.getReducePrice()));
            payAmount = String.format("", toBePayed - bestCard.getReducePrice());
        }else{
            payAmount = String.valueOf( toBePayed );
            tv_price.setText(String.format("", toBePayed ));
        }
    }

    /**
     * Returns the card with the largest reduction among those whose maxPrice is at most the limit;
     * it returns null when none fits or the list is empty, and ties keep the earlier card. With a
     * limit of 50 and cards (30, 5), (60, 10) and (40, 8) as (maxPrice, reduction), the first is
     * taken, the second is skipped for its threshold, and the third replaces the first, giving 8.
     */
    private GiftCardModel findBestGiftCard( double limmit ){
        GiftCardModel usingCard = null;
        for (GiftCardModel gc : AppManager.getInstance().getCurrentUser().getGiftCards()) {
            if (usingCard == null ||  ( gc.getReducePrice() > usingCard.getReducePrice())){ // 取满足使用门槛且减免最多的券
                if (gc.getMaxPrice() <= limmit){
                    usingCard = gc;
                }
            }
        }
        return usingCard;
    }

    @Override
    protected void onResume() {
        // Reloading on every resume, including the return from WXPayEntryActivity, keeps the card
        // list and the total current.
        super.onResume();
        loadGiftCards();
    }

    /**
     * Parses the List array into GiftCardModel objects through Gson, replaces the user's cards,
     * and recomputes the total so the best card is chosen again. On failure or a JSON error, the
     * old cards and total stay.
     */
    private void loadGiftCards(){
        showLoading(null);
        Map<String, String> params = new HashMap<>();
        params.put("", AppManager.getInstance().getCurrentUser().getuID());
        params.put("UserId", AppManager.getInstance().getCurrentUser().getuID());
        WebServiceClient.getInstance().post("getUserCouponList", params, new WebServiceClient.ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject resObj = new JSONObject(response);
                    Object dataList = resObj.get("List");
                    List<GiftCardModel> list = gson.fromJson(dataList.toString(), new TypeToken<List<GiftCardModel>>(){}.getType());
                    AppManager.getInstance().getCurrentUser().setGiftCards(list);
                    recalculateTotal();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
            }
        });
    }

}
