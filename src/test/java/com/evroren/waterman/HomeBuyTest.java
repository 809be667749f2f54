/*
 * Robolectric tests drive the app's home, buy, bought, share and WeChat pay screens end to end
 * against a gate whose JSON state the tests seed before acting and read afterwards through
 * gate.state() and gateUser. Most tests reach the home screen through home(), which launches
 * V2StartActivity, optionally logs in, clicks toLogin and launches whatever that starts, waiting
 * for four grid cells. buyScreen builds on it: it taps grid cells into the cart, then launches the
 * screen that checkout starts. Assertions check visible views, toasts, the intents each screen
 * starts, the AppManager singleton's cart and current user, and what the gate recorded.
 */
package com.evroren.waterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.model.GoodModel;
import com.evroren.waterman.util.ShareManager2;
import com.evroren.waterman.v2.activity.V2BuyActivity;
import com.evroren.waterman.v2.activity.V2BuySucceedActivity;
import com.evroren.waterman.v2.activity.V2DeliveryActivity;
import com.evroren.waterman.v2.activity.V2LoginActivity;
import com.evroren.waterman.v2.activity.V2MainActivity;
import com.evroren.waterman.v2.activity.V2MyBucketActvty;
import com.evroren.waterman.v2.activity.V2MyOrderActivity;
import com.evroren.waterman.v2.activity.V2NoticeActivity;
import com.evroren.waterman.v2.activity.V2QRCodeActivity;
import com.evroren.waterman.v2.activity.V2SettingActivity;
import com.evroren.waterman.v2.activity.V2StartActivity;
import com.evroren.waterman.v2.adapter.V2MainAdapter;
import com.evroren.waterman.v2.model.CouponModel;
import com.evroren.waterman.v2.view.ASEditText2;
import com.evroren.waterman.v2.view.TagGroup;
import com.evroren.waterman.wxapi.WXEntryActivity;
import com.evroren.waterman.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home screen, coupons, buying water, bought, sharing, WeChat pay result. */
public class HomeBuyTest extends AppTest {

    /** Goods with their stored rates, the cart strip, entries behind checkLogin. */
    @Test
    public void homeGridCartAndEntries() {
        // Removed before home() runs, so the adapter is built from goods where one entry lacks
        // promotion text.
        gate.state().getAsJsonArray("goods").get(1).getAsJsonObject().remove("gPromotionText");
        V2MainActivity home = home(null);
        V2MainAdapter goods = (V2MainAdapter) grid(home).getAdapter();
        // The row built here with no convertView is passed back for position 2, so the test checks
        // that a recycled row clears the 热卖 label instead of keeping it.
        View recycled = goods.getView(1, null, grid(home));
        assertEquals("热卖", text(recycled, R.id.label));
        assertEquals("", text(goods.getView(2, recycled, grid(home)), R.id.label)); // no promotion text: none shown
        // A good's special rates come from the rates V2StartActivity stored, matched by ID.
        assertEquals("R1", goods.getGoodAt(1).getSpecialRates().get(0).getID());
        assertEquals("R2", goods.getGoodAt(2).getSpecialRates().get(0).getID());
        assertEquals(1, goods.getGoodAt(2).getSpecialRates().size());
        assertTrue(goods.getGoodAt(3).getSpecialRates().isEmpty()); // R3 is not a stored rate

        // logged out: an entry asks for login (999), and its result loads the logged-in state
        click(home, R.id.tv_mine);
        // Popping the request also removes it, and its code 999 marks the login round trip.
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(999, request.requestCode);
        assertEquals(V2LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        V2LoginActivity login = launch(V2LoginActivity.class, request.intent);
        ((EditText) login.findViewById(R.id.name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.psw)).setText("123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        // The home screen learns of the login only through this result, passed on with the login
        // screen's own result code; the share button becoming visible shows the logged-in state
        // has loaded.
        shadowOf(home).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
        waitFor(() -> home.findViewById(R.id.btn_share).getVisibility() == View.VISIBLE);
        // started(home) consumes the next started intent, so draining this one keeps the
        // assertNull below and the entry loop from seeing the login start.
        started(home); // the login screen's start

        // With the cart empty, checkout only toasts and starts nothing.
        click(home, R.id.btn_checkout);
        assertEquals("购物车是空的", toast());
        assertNull(started(home));

        // Two taps on cell 1 make one cart row with count 2, not two rows; one tap on cell 3 adds
        // a second row with count 1.
        tap(grid(home), 1);
        tap(grid(home), 1);
        tap(grid(home), 3);
        RecyclerView cart = home.findViewById(R.id.rv_cart);
        waitFor(() -> cart.getChildCount() == 2);
        assertEquals("2", text(cart.getChildAt(0), R.id.tv_count));
        assertEquals("1", text(cart.getChildAt(1), R.id.tv_count));
        // Cell 1 is in the cart and shows the already-added icon; cell 2 was never tapped and
        // keeps the add icon.
        assertEquals(R.drawable.car_already_add, cartIcon(home, 1));
        assertEquals(R.drawable.ic_add_to_cart, cartIcon(home, 2));

        // entries and screens pair by index; now logged in, each entry starts its screen directly,
        // and checkout reaches V2BuyActivity because the cart is no longer empty.
        int[] entries = {R.id.tv_mine, R.id.tv_notice, R.id.tv_qrcode, R.id.tv_order, R.id.tv_delivery, R.id.btn_checkout};
        Class<?>[] screens = {V2SettingActivity.class, V2NoticeActivity.class, V2QRCodeActivity.class,
                V2MyOrderActivity.class, V2DeliveryActivity.class, V2BuyActivity.class};
        // Every pass consumes exactly one started intent, so each assertion sees only its own
        // click.
        for (int k = 0; k < entries.length; k++) {
            click(home, entries[k]);
            assertEquals(screens[k].getName(), started(home).getComponent().getClassName());
        }
    }

    /** The voucher cell lists the coupons; an enabled one redeems its first unused number. */
    @Test
    public void couponsFromVoucherCell() {
        // Logged in, so tapping voucher cell 0 opens a dialog whose view is the coupon list.
        V2MainActivity home = home("13800000001");
        tap(grid(home), 0);
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The disabled row is clicked first; the last assertion shows the second coupon's UsedNum
        // at 1 after this test's clicks.
        assertFalse(row(list, 1).isEnabled()); // CA2: none left
        list.performItemClick(row(list, 1), 1, 1);
        // Two clicks on the enabled row use up its two unused numbers in order, then the row turns
        // disabled and the gate shows an empty list and UsedNum 3.
        list.performItemClick(row(list, 0), 0, 0);
        waitFor(() -> coupon(list, 0).getUnusedCouponNos().equals(Arrays.asList("N1002"))); // N1001 went first
        list.performItemClick(row(list, 0), 0, 0);
        waitFor(() -> coupon(list, 0).getUnusedCouponNos().isEmpty());
        assertFalse(row(list, 0).isEnabled());
        assertEquals(0, coupons().get(0).getAsJsonObject().getAsJsonArray("UnusedCouponNos").size());
        assertEquals(3, coupons().get(0).getAsJsonObject().get("UsedNum").getAsInt());
        assertEquals(1, coupons().get(1).getAsJsonObject().get("UsedNum").getAsInt());
    }

    /** Quantities, rate tags, the cash switch, the best gift card, unpaid and paid. */
    @Test
    public void buyWater() {
        // Cart holds one of cell 1 and one of cell 2; with the cash switch off the hint says no
        // cash balance is used.
        V2BuyActivity buy = buyScreen("13800000001", 1, 2);
        TextView youhui = buy.findViewById(R.id.tv_youhui);
        assertEquals("不使用代金余额", youhui.getText().toString());
        ((Gallery) buy.findViewById(R.id.gallery)).setSelection(1); // 矿泉桶装水
        TagGroup tags = buy.findViewById(R.id.tag_group);
        // The tags are rebuilt for the selected good, so the test waits until its first rate tag
        // appears.
        waitFor(() -> "买5桶送1桶".equals(((TextView) tags.getChildAt(0)).getText().toString()));
        // Choosing the 买5桶送1桶 tag sets the quantity to 5 and shows hide_text; reducing to 4 drops
        // below the rate and hides it.
        tags.getChildAt(0).performClick();
        assertEquals("5", text(buy, R.id.num));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.hide_text).getVisibility());
        click(buy, R.id.reduce);
        assertEquals(4, cartGood("G2").getBuyNum());
        assertEquals(View.GONE, buy.findViewById(R.id.hide_text).getVisibility());
        // Back at 5, G2 carries rate R2.
        click(buy, R.id.add);
        assertEquals("R2", cartGood("G2").getRate().getID());

        // The gate's purchases already held one entry, so a size of 1 means the WeChat click
        // recorded nothing.
        click(buy, R.id.iv_wechatpay); // WeChat is not installed: nothing sent
        assertEquals(1, purchases().size());
        assertNull(started(buy));

        // 18 + 5×25 = 143, no cash, best card C2 (满100减15): 128 left, which Alipay leaves unpaid
        click(buy, R.id.iv_alipay);
        waitFor(() -> "支付未完成".equals(toast()));
        // Index 1 is the entry this Alipay payment added.
        JsonObject bought = purchases().get(1).getAsJsonObject();
        assertEquals(128.0, bought.get("due").getAsDouble(), 0.001);
        assertEquals(1, gateUser("1001").getAsJsonArray("giftCards").size());
        assertEquals("8桶", ownedG2()); // 2 + 5 + the rate's 1

        // After deleting G2 only the 18 good remains; the hint shows a balance of 30 and a cap of
        // 20, so the balance covers all 18.
        click(buy, R.id.delect_all); // drops 矿泉桶装水
        click(buy, R.id.yhswitch);
        assertEquals("代金账户余额：30.00元\n本次消费最多可抵扣20.00元", youhui.getText().toString());
        click(buy, R.id.iv_alipay); // 18 all from the cash balance: pay=1
        waitFor(buy::isFinishing);
        assertEquals(V2BuySucceedActivity.class.getName(), started(buy).getComponent().getClassName());
        // 30 − 18 leaves 12 on the current user, and the emptied cart shows the paid order was
        // cleared.
        assertEquals(12.0f, AppManager.getInstance().getCurrentUser().getCashamount(), 0.001f);
        assertTrue(AppManager.getInstance().getGoods().isEmpty());

        // 4 more, short of 买5桶送1桶: no free good
        click(buyScreen("13800000001", 2, 2, 2, 2), R.id.iv_alipay);
        waitFor(() -> purchases().size() == 4);
        assertEquals("12桶", ownedG2());
    }

    /** A rate that forbids cash keeps the balance unused though the switch is on. */
    @Test
    public void rateForbiddingCashLeavesBalanceUnused() {
        V2BuyActivity buy = buyScreen("13800000001", 1, 2);
        // The switch is turned on before the rate is chosen, so it is the rate that disables cash,
        // shown as 不可使用代金 with the detail line visible.
        click(buy, R.id.yhswitch);
        ((TagGroup) buy.findViewById(R.id.tag_group)).getChildAt(0).performClick(); // 买10桶送1桶
        assertEquals("不可使用代金", text(buy, R.id.tv_youhui));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_detail).getVisibility());
        click(buy, R.id.iv_alipay);
        waitFor(() -> purchases().size() == 2);
        // The order recorded zero cash even though the switch is on.
        JsonObject bought = purchases().get(1).getAsJsonObject();
        assertEquals(0.0, bought.get("cash").getAsDouble(), 0.001);
        assertEquals(190.0, bought.get("due").getAsDouble(), 0.001); // 10×18 + 25 − 15
    }

    /** What was bought, deliver now, or back home. */
    @Test
    public void boughtListAndDeliverNow() {
        // A balance of 100 and a cap of 100 let the cash switch cover the whole order, so payment
        // completes and the screen finishes.
        gateUser("1001").addProperty("cashamount", 100);
        gateUser("1001").addProperty("cousumMax", 100);
        // Cells 1, 1, 3 give 桶装水 x2 plus one 瓶装水(整箱), so the bought count is 2 + 1 = 3.
        V2BuyActivity buy = buyScreen("13800000001", 1, 1, 3);
        click(buy, R.id.yhswitch);
        click(buy, R.id.iv_alipay);
        waitFor(buy::isFinishing);
        Intent done = started(buy);
        // The same started intent is reused below to open the bought screen a second time for the
        // deliver-later path.
        V2BuySucceedActivity succeed = launch(V2BuySucceedActivity.class, done);
        assertEquals("3", text(succeed, R.id.tv_count));
        ListView list = succeed.findViewById(R.id.listView);
        assertEquals("桶装水", text(row(list, 0), R.id.tv_name));
        assertEquals("x2", text(row(list, 0), R.id.tv_number));
        assertEquals("瓶装水(整箱)", text(row(list, 1), R.id.tv_name));
        click(succeed, R.id.btn_deliver_now);
        assertEquals(V2DeliveryActivity.class.getName(), started(succeed).getComponent().getClassName());
        // Deliver now starts the delivery screen and also finishes the bought screen.
        assertTrue(succeed.isFinishing());

        V2BuySucceedActivity again = launch(V2BuySucceedActivity.class, done);
        click(again, R.id.btn_deliver_later);
        assertEquals(V2MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    /** The share entry, WeChat missing, a cancelled and a successful share, the reward. */
    @Test
    public void shareForReward() {
        // WeChat is not installed at first, so the first share only toasts.
        V2MainActivity home = home("13800000001");
        View share = home.findViewById(R.id.btn_share);
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        share.performClick();
        assertEquals("您还未安装微信客户端", toast());

        // setTestWeChat makes WeChat present and answer with the code; −2 is a cancel and 0 a
        // success, so the loop ends on the successful share.
        for (int code : new int[]{-2, 0}) {
            WXAPIFactory.setTestWeChat(true, code);
            // The balance is reset each round, so 82.5 afterwards means the reward added exactly 5
            // once.
            gateUser("1001").addProperty("cashamount", 77.5); // the reward comes on top of this
            share.performClick();
            Intent[] wx = new Intent[1];
            waitFor(() -> (wx[0] = started(home)) != null);
            assertTrue(launch(WXEntryActivity.class, wx[0]).isFinishing());
            // Only the cancelled round checks the failure toast and that nothing was recorded as
            // shared; the success is checked after the loop.
            if (code != 0) {
                assertEquals("分享失败取消分享,分享失败", toast());
                assertEquals(0, gateUser("1001").getAsJsonArray("shared").size());
            }
        }
        assertEquals("分享成功", toast());
        waitFor(() -> gateUser("1001").getAsJsonArray("shared").size() == 1);
        assertEquals(82.5, gateUser("1001").get("cashamount").getAsDouble(), 0.001);
        // Either value is accepted, because the local user may not yet show the reward.
        waitFor(() -> AppManager.getInstance().getCurrentUser().getCashamount() == 77.5f
                || AppManager.getInstance().getCurrentUser().getCashamount() == 82.5f);

        // another activity type: its own list is fetched first, then the share names its activity
        gate.state().getAsJsonArray("activities").add(JsonParser.parseString("{ActivityType:lottery,ActivityId:A2,reward:1}"));
        // With the button hidden, the first share fetches the lottery list and shows the button
        // again; the second share uses it, with WeChat still answering 0 from the loop.
        share.setVisibility(View.GONE);
        ShareManager2.getInstance().share(home, "lottery");
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        ShareManager2.getInstance().share(home, "lottery");
        Intent[] wx = new Intent[1];
        waitFor(() -> (wx[0] = started(home)) != null);
        launch(WXEntryActivity.class, wx[0]);
        waitFor(() -> gateUser("1001").getAsJsonArray("shared").contains(new JsonPrimitive("A2")));
    }

    /** ASEditText2: plus raises the value and calls onIncrease, minus lowers it and calls onDecrease. */
    @Test
    public void stepperPlusRaisesAndMinusLowers() {
        // Built in code with no attributes, on a launched home screen as context.
        ASEditText2 stepper = new ASEditText2(launch(V2MainActivity.class), null);
        StringBuilder calls = new StringBuilder();
        stepper.setListener(new ASEditText2.StepListener() {
            public void onIncrease(int num) {
                calls.append("+").append(num);
            }

            public void onDecrease(int num) {
                calls.append("-").append(num);
            }
        });
        stepper.findViewById(R.id.add).performClick();
        stepper.findViewById(R.id.add).performClick();
        stepper.findViewById(R.id.reduce).performClick();
        // The value starts at 0, and each listener call receives the value after the change: 1, 2,
        // then 1.
        assertEquals("+1+2-1", calls.toString());
        assertEquals("1", text(stepper, R.id.num));
    }

    /** WXPayEntryActivity hands WeChat's errCode back to V2BuyActivity as the result. */
    @Test
    public void weChatPayResult() {
        // User 1002 pays by WeChat, first cancelled with −2, then paid with 0.
        V2BuyActivity buy = buyScreen("13800000002", 1, 2);
        for (int code : new int[]{-2, 0}) {
            WXAPIFactory.setTestWeChat(true, code);
            click(buy, R.id.iv_wechatpay);
            IntentForResult[] answer = new IntentForResult[1]; // WeChat answers after the screen's own start
            // Requests are popped until one targets WXPayEntryActivity; that one is WeChat's
            // answer, and the next pop is the screen's own PAY_REQUEST_CODE request.
            waitFor(() -> (answer[0] = shadowOf(buy).getNextStartedActivityForResult()) != null
                    && answer[0].intent.getComponent().getClassName().equals(WXPayEntryActivity.class.getName()));
            IntentForResult request = shadowOf(buy).getNextStartedActivityForResult();
            assertEquals(V2BuyActivity.PAY_REQUEST_CODE, request.requestCode);
            ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class, request.intent).setup();
            assertFalse(pay.get().isFinishing()); // waits for WeChat's answer
            // The answer arrives as a new intent, and the entry finishes with WeChat's errCode as
            // its result code.
            pay.newIntent(answer[0].intent);
            assertTrue(pay.get().isFinishing());
            assertEquals(code, shadowOf(pay.get()).getResultCode());
            // The result goes back to the buy screen by hand, and only code 0 finishes it and
            // starts the succeed screen.
            shadowOf(buy).callOnActivityResult(request.requestCode, shadowOf(pay.get()).getResultCode(), null);
            assertEquals(code == 0, buy.isFinishing());
        }
        assertEquals(V2BuySucceedActivity.class.getName(), started(buy).getComponent().getClassName());
        assertEquals(4, purchases("1002").size());
    }

    // ---- helpers

    /** The home screen as the app reaches it: V2StartActivity (which stores the rates) → 同意. */
    private static V2MainActivity home(String phone) {
        V2StartActivity start = launch(V2StartActivity.class);
        // When a phone is given, login happens before toLogin is clicked, so the home screen opens
        // logged in.
        if (phone != null) {
            login(phone, "123456");
        }
        click(start, R.id.toLogin);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(start)) != null);
        V2MainActivity home = launch(V2MainActivity.class, next[0]);
        // Four cells: the voucher cell at 0 and three goods.
        waitFor(() -> grid(home).getAdapter().getCount() == 4);
        return home;
    }

    /**
     * Each listed cell is tapped once per occurrence, so a repeated index raises that good's
     * quantity.
     */
    private static V2BuyActivity buyScreen(String phone, int... cells) {
        V2MainActivity home = home(phone);
        for (int cell : cells) {
            tap(grid(home), cell);
        }
        click(home, R.id.btn_checkout);
        return launch(V2BuyActivity.class, started(home));
    }

    private static GridView grid(Activity home) {
        return home.findViewById(R.id.grid);
    }

    private static void tap(GridView grid, int position) {
        // Waits until the grid has laid out a child at that position before clicking it.
        waitFor(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static int cartIcon(Activity home, int cell) {
        waitFor(() -> true);
        ImageView icon = grid(home).getChildAt(cell).findViewById(R.id.ib_add_cart);
        // Returns the drawable's resource id so it can be compared with R.drawable values.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static View row(ListView list, int position) {
        // Builds a new row with no convertView, so it reflects the adapter's current data rather
        // than a view already on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static CouponModel coupon(ListView list, int position) {
        return (CouponModel) list.getAdapter().getItem(position);
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static GoodModel cartGood(String id) {
        // Returns null when no good in the cart has that id.
        for (GoodModel good : AppManager.getInstance().getGoods()) {
            if (good.getgID().equals(id)) {
                return good;
            }
        }
        return null;
    }

    private static JsonArray coupons() {
        return gateUser("1001").getAsJsonArray("coupons");
    }

    /** The my-buckets screen's count of 矿泉桶装水. */
    private static String ownedG2() {
        // The list waits for two rows; row 1 is read as 矿泉桶装水's count.
        ListView owned = launch(V2MyBucketActvty.class).findViewById(R.id.listView);
        waitFor(() -> owned.getAdapter().getCount() == 2);
        return text(row(owned, 1), R.id.tv_count);
    }

    private static JsonArray purchases() {
        return purchases("1001");
    }

    private static JsonArray purchases(String id) {
        return gateUser(id).getAsJsonArray("purchases");
    }
}
