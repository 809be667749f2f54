/*
 * Drives the delivery flow end to end under Robolectric. Each test logs in through AppTest, opens
 * the screens and taps their views. It then checks both what the screens show and the JSON state
 * of the gate server, which AppTest starts and resets before each test. Server replies arrive on
 * other threads, so checks that depend on them go through waitFor, while taps go through a click
 * that idles the main looper. Several tests edit that state directly to set up a case. The helpers
 * at the end lay out list rows, pick booking slots and read the intents the screens start.
 */
package com.evroren.waterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.pay.AlipayManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.receiver.JPushReceiver;
import com.evroren.waterman.v2.activity.V2AddAddressActivity;
import com.evroren.waterman.v2.activity.V2AddressActivity;
import com.evroren.waterman.v2.activity.V2BuyBucketActivity;
import com.evroren.waterman.v2.activity.V2DeliveryActivity;
import com.evroren.waterman.v2.activity.V2DeliveryStateActivity;
import com.evroren.waterman.v2.activity.V2MainActivity;
import com.evroren.waterman.v2.activity.V2MyOrderActivity;
import com.evroren.waterman.v2.activity.V2SettingActivity;
import com.evroren.waterman.v2.activity.V2SupplementaryActivity;
import com.evroren.waterman.v2.adapter.V2MyOrderAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Delivery, addresses, bucket deposit, delivery state, my orders, top-up from a push. */
public class DeliveryTest extends AppTest {
    /**
     * Password shared by both seeded users these tests log in as.
     */
    private static final String PW = "123456";

    // Addresses on the map and in the list (default, delete, select), counts, booking time, confirm.
    @Test
    public void applyForDelivery() {
        login("13800000001", PW);
        // Fixes the gate's clock at a morning time past the first slot, so today's booking choices
        // do not depend on when the test runs.
        gate.state().addProperty("now", "2024-06-01 09:30:00");
        V2DeliveryActivity a = open(V2DeliveryActivity.class, null);
        ListView goods = a.findViewById(R.id.listView), addrs = a.findViewById(R.id.container2);
        // Both lists fill from server replies, so the test waits until each one has its two rows.
        waitFor(() -> goods.getAdapter().getCount() == 2 && addrs.getAdapter().getCount() == 2);
        BaiduMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        // Only the chosen address has a marker before the address list is opened.
        assertEquals(1, map.getOverlays().size());
        assertEquals(39.1012, lat(map), 1e-6);
        assertEquals("天津市河西区友谊路10号", text(a, R.id.tv_address));

        // Opening the list adds one marker per address, two here.
        tap(a, R.id.iv_all_then_add);
        assertEquals(View.VISIBLE, addrs.getVisibility());
        assertEquals(2, map.getOverlays().size());
        tap(row(addrs, 1), R.id.btn_default);
        waitFor(() -> "默认".equals(text(row(addrs, 1), R.id.btn_default)));
        // Making the second row default is saved on the server as address 12.
        assertEquals("12", user(0).get("defaultAddressID").getAsString());
        tap(row(addrs, 0), R.id.btn_delete);
        waitFor(() -> addrs.getAdapter().getCount() == 1);
        // The delete reaches the server, leaving the first user with one address.
        assertEquals(1, of1001("addresses").size());
        // Picking a row closes the list and moves both the address label and the marker to that
        // address.
        click(row(addrs, 0));
        assertEquals(View.GONE, addrs.getVisibility());
        assertEquals("天津市南开区鞍山西道5号", text(a, R.id.tv_address));
        assertEquals(39.118, lat(map), 1e-6);

        View g1 = row(goods, 0), g2 = row(goods, 1);
        assertEquals("拥有5桶", text(g1, R.id.tv_count));
        assertEquals("品牌桶", text(g1, R.id.tv_bucket));
        // Three adds on each row take G1 to 3, and one reduce brings it back to 2. G2 is capped at
        // its 2 owned, so the screen total is 2 + 2 = 4.
        for (int i = 0; i < 3; i++) {
            tap(g1, R.id.add);
            tap(g2, R.id.add); // G2: only 2 owned, the third tap is refused
        }
        tap(g1, R.id.reduce);
        assertEquals("2", ((EditText) g2.findViewById(R.id.num)).getText().toString());
        assertEquals("总计数量：4桶", text(a, R.id.tv_count));

        assertEquals("", book(a, 1, 0)); // today's morning is gone at 09:30 (server time): a blank slot
        assertEquals("预约送水", text(a, R.id.tv_select_time));
        // Day index 2 with slot index 2 is an evening slot. book returns that day's text, which
        // the label then shows followed by the slot name.
        String date = book(a, 2, 2);
        assertEquals(date + " 晚上", text(a, R.id.tv_select_time));
        assertEquals("", book(a, 1, 0)); // a blank slot on another day keeps the booking whole
        assertEquals(date + " 晚上", text(a, R.id.tv_select_time));

        // Confirm starts the deposit screen with the address, the booking and three JSON lists as
        // extras.
        tap(a, R.id.btn_confirm);
        Intent next = started(a);
        is(V2BuyBucketActivity.class, next);
        assertEquals("12", next.getStringExtra("addressID"));
        assertEquals(date, next.getStringExtra("bookDate"));
        assertEquals("evening", next.getStringExtra("bookTime"));
        assertEquals("5", next.getStringExtra("brand_count"));
        // One deposit line per bucket kind, with counts matching the water counts. Name and type
        // are stripped and float prices normalised, so only ids, counts and prices are compared.
        assertEquals("[{\"id\":\"B1\",\"count\":2,\"price\":30},{\"id\":\"B2\",\"count\":2,\"price\":20}]",
                strip(next.getStringExtra("data"), "name", "type"));
        // The order holds the water lines (oType 0) followed by the bucket lines (oType 1); prices
        // are left out of the comparison.
        assertEquals("[{\"gbID\":\"G1\",\"oNum\":2,\"oType\":0},{\"gbID\":\"G2\",\"oNum\":2,\"oType\":0},"
                + "{\"gbID\":\"B1\",\"oNum\":2,\"oType\":1},{\"gbID\":\"B2\",\"oNum\":2,\"oType\":1}]",
                strip(next.getStringExtra("order"), "oPrice"));
        assertEquals(2, JsonParser.parseString(next.getStringExtra("noborder")).getAsJsonArray().size());
    }

    // Add addresses (with the delivery screen's checks) from the delivery screen and from the
    // address list; both reload on event 4.
    @Test
    public void addAddress() {
        login("13800000002", PW);
        // Emptying the second user's water leaves nothing to deliver, so both confirm checks can
        // be reached.
        user(1).add("water", new JsonObject()); // nothing to deliver either
        V2DeliveryActivity d = open(V2DeliveryActivity.class, null);
        waitFor(() -> "暂无可配送商品".equals(toast()));
        // With no address and no goods, the address check is the one that fires.
        tap(d, R.id.btn_confirm);
        assertEquals("地址为空，请先添加地址", toast());
        tap(d, R.id.iv_add_addr);
        V2AddAddressActivity add = open(V2AddAddressActivity.class, started(d));
        GridView grid = add.findViewById(R.id.grid);
        // Selecting the second district fills the district label and reveals the l3 section.
        grid.performItemClick(row(grid, 1), 1, 1);
        assertEquals("河西区", text(add, R.id.tv2));
        assertEquals(View.VISIBLE, add.findViewById(R.id.l3).getVisibility());
        ((EditText) add.findViewById(R.id.et)).setText(" ");
        tap(add, R.id.btn_save);
        assertEquals("请输入新地址", toast());
        ((EditText) add.findViewById(R.id.et)).setText(" 友谊路 ");
        ((EditText) add.findViewById(R.id.et2)).setText("3号楼");
        tap(add, R.id.btn_save);
        // The delivery screen, still open underneath, picks up the new address once the add screen
        // has saved it.
        waitFor(() -> "天津市河西区友谊路3号楼".equals(text(d, R.id.tv_address)));
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        assertEquals(1, user(1).getAsJsonArray("addresses").size());
        JsonObject saved = user(1).getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("117.223,39.11", saved.get("locationData").getAsString());
        // An address now exists, so confirm stops at the empty goods instead and starts nothing.
        tap(d, R.id.btn_confirm);
        assertEquals("配送商品为空，请先购买商品", toast());
        assertNull(started(d));

        V2AddressActivity list = open(V2AddressActivity.class, null);
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        tap(list, R.id.btn_add);
        V2AddAddressActivity add2 = open(V2AddAddressActivity.class, started(list));
        tap(add2, R.id.tv3); // keeps the first district, 南开区
        ((EditText) add2.findViewById(R.id.et)).setText("鞍山西道");
        tap(add2, R.id.btn_save);
        // Both the address list and the delivery screen reload, so the test waits on each.
        waitFor(() -> rows.getAdapter().getCount() == 2 && "天津市南开区鞍山西道".equals(text(d, R.id.tv_address)));
        assertEquals("天津市南开区鞍山西道", text(row(rows, 1), R.id.tv_address));

        user(1).addProperty("defaultAddressID", ""); // no default: no address is shown or picked
        V2DeliveryActivity none = open(V2DeliveryActivity.class, null);
        // The addresses still load; only the choice of one is empty.
        waitFor(() -> ((ListView) none.findViewById(R.id.container2)).getAdapter().getCount() == 2);
        tap(none, R.id.btn_confirm);
        assertEquals("请选择收货地址", toast());
    }

    // Settings → address list: default, delete (once refused), add.
    @Test
    public void manageAddresses() {
        login("13800000001", PW);
        V2SettingActivity s = open(V2SettingActivity.class, null);
        tap(s, R.id.btn_address);
        V2AddressActivity a = open(V2AddressActivity.class, started(s));
        ListView rows = a.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // In the seeded state the first address is the default.
        assertEquals("默认", text(row(rows, 0), R.id.btn_default));
        assertEquals("设为默认", text(row(rows, 1), R.id.btn_default));
        tap(row(rows, 1), R.id.btn_default);
        waitFor(() -> "默认".equals(text(row(rows, 1), R.id.btn_default)));
        assertEquals("12", user(0).get("defaultAddressID").getAsString());

        of1001("addresses").remove(0); // 11 is gone on the server already
        // The server refuses the delete, so a toast shows and the list keeps both rows.
        tap(row(rows, 0), R.id.btn_delete);
        waitFor(() -> "地址不存在".equals(toast()));
        assertEquals(2, rows.getAdapter().getCount());
        // Deleting the other row succeeds. The reload also drops the address that was already
        // removed on the server.
        tap(row(rows, 1), R.id.btn_delete);
        waitFor(() -> rows.getAdapter().getCount() == 0); // the list is reloaded from the server
        assertEquals(0, of1001("addresses").size());

        tap(a, R.id.btn_add);
        // Add only starts the add screen here; saving is covered by addAddress.
        is(V2AddAddressActivity.class, started(a));
    }

    // Bucket deposit (unpaid, then paid → postOrders) and the order without buckets (ck → postOrderEx).
    @Test
    public void bucketDepositAndOrder() {
        login("13800000001", PW);
        V2DeliveryActivity d = open(V2DeliveryActivity.class, null);
        ListView goods = d.findViewById(R.id.listView);
        waitFor(() -> goods.getAdapter().getCount() == 2 && ((ListView) d.findViewById(R.id.container2)).getAdapter().getCount() == 2);
        View g1 = row(goods, 0), g2 = row(goods, 1);
        // First order: G1 at 2, booked and then unbooked, so its delivery time ends up empty.
        tap(g1, R.id.add);
        tap(g1, R.id.add);
        book(d, 2, 0);
        book(d, 0, 0); // 不预约 takes the slot back
        tap(d, R.id.btn_confirm);
        // started pops the intent from the screen's queue, so both orders can be captured before
        // either is opened.
        Intent withBuckets = started(d);
        // Second order: G1 back to 0 and G2 at 1, booked for the morning of day index 2.
        tap(g1, R.id.reduce);
        tap(g1, R.id.reduce);
        tap(g2, R.id.add);
        String date = book(d, 2, 0);
        tap(d, R.id.btn_confirm);
        Intent noBuckets = started(d);

        V2BuyBucketActivity b = open(V2BuyBucketActivity.class, withBuckets);
        assertEquals("品牌桶", text(row(b.findViewById(R.id.listView), 0), R.id.tv_name));
        // 2 buckets at 30 each.
        assertEquals("金额 60.00元", text(b, R.id.tv_price));
        tap(b, R.id.iv_alipay);
        // An unpaid Alipay result leaves the server's bucket count unchanged and starts no screen.
        waitFor(() -> "支付未完成".equals(toast()));
        assertEquals(2, user(0).getAsJsonObject("buckets").get("B1").getAsInt());
        assertNull(started(b));
        AlipayManager.setTestPaid(true);
        tap(b, R.id.iv_alipay);
        // Paying records one order beside the seeded one, and the state screen opens with the new
        // order's id.
        waitFor(() -> of1001("orders").size() == 2);
        Intent state = awaitStarted(b);
        is(V2DeliveryStateActivity.class, state);
        JsonObject order = of1001("orders").get(1).getAsJsonObject();
        assertEquals(order.get("orderID").getAsString(), state.getStringExtra("paymentID"));
        assertEquals(2, order.getAsJsonArray("lines").size());
        // Empty because the booking was taken back.
        assertEquals("", order.get("estimatedDeliveryTime").getAsString());
        // Owned G1 drops from 5 to 3, and the address now holds 4 of B1.
        assertEquals(3, user(0).getAsJsonObject("water").get("G1").getAsInt());
        assertEquals(4, of1001("addresses").get(0).getAsJsonObject()
                .getAsJsonObject("buckets").get("B1").getAsInt());

        V2BuyBucketActivity b2 = open(V2BuyBucketActivity.class, noBuckets);
        // One B2 bucket at 20.
        assertEquals("金额 20.00元", text(b2, R.id.tv_price));
        tap(b2, R.id.iv_wechatpay);
        // WeChat is switched off in AppTest's reset, so the screen reports that it is not
        // installed.
        assertEquals("您还未安装微信客户端", toast());
        // Ticking ck opens the bucket count dialog, whose message asks for 1 empty bucket, the G2
        // count.
        tap(b2, R.id.ck);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String msg = text(dialog.findViewById(R.id.tv_message));
        assertTrue(msg.startsWith("请您确保有1个空桶\n") && msg.endsWith("空桶0个"));
        // Confirming places the order without bucket lines and closes the dialog.
        click(dialog.findViewById(R.id.btn_sure));
        waitFor(() -> of1001("orders").size() == 3);
        is(V2DeliveryStateActivity.class, awaitStarted(b2));
        assertFalse(dialog.isShowing());
        order = of1001("orders").get(2).getAsJsonObject();
        assertEquals("[{\"gbID\":\"G2\",\"oNum\":1,\"oType\":0}]", order.getAsJsonArray("lines").toString());
        // Day index 2 with slot 0 is stored as the day text plus morning.
        assertEquals(date + " morning", order.get("estimatedDeliveryTime").getAsString());
        // Owned G2 drops from 2 to 1.
        assertEquals(1, user(0).getAsJsonObject("water").get("G2").getAsInt());
    }

    // The delivery state screen's exits and the call to service (permission asked, refused, granted).
    @Test
    public void deliveryState() {
        // The screen is opened directly with a payment id, without a login.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), V2DeliveryStateActivity.class).putExtra("paymentID", "2001");
        V2DeliveryStateActivity a = open(V2DeliveryStateActivity.class, in);
        // Without CALL_PHONE, the service button asks for it under request code 2110 and does not
        // call.
        tap(a, R.id.btn_fapiao);
        assertEquals(2110, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(Intent.ACTION_CALL.equals(started(a).getAction())); // only the permission request
        // A refusal is answered with a toast.
        a.onRequestPermissionsResult(2110, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(toast().startsWith("送水侠没有权限拔打客服热线"));
        // Once the permission is granted, the same button dials the service number directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(a, R.id.btn_fapiao);
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());

        // The order button opens my orders and closes this screen.
        tap(a, R.id.btn_return_my_order);
        is(V2MyOrderActivity.class, started(a));
        assertTrue(a.isFinishing());

        V2DeliveryStateActivity home = open(V2DeliveryStateActivity.class, in);
        tap(home, R.id.btn_return_home);
        Intent main = started(home);
        // Home clears the stack above the main screen and starts it once.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        is(V2MainActivity.class, main);
        assertNull(started(home)); // started once
        // Unlike the other two exits, home does not finish this screen.
        assertFalse(home.isFinishing());

        V2DeliveryStateActivity back = open(V2DeliveryStateActivity.class, in);
        tap(back, R.id.common_left); // as the back key
        is(V2MainActivity.class, started(back));
        assertTrue(back.isFinishing());
    }

    // My water orders sorted by status under their headers; 暂无订单 when there are none.
    @Test
    public void myOrders() {
        JsonArray orders = of1001("orders");
        // Two more water orders and one bucket order are added beside the seeded D100 before
        // login.
        orders.add(order("D101", "water", "0", "G2", 0));
        orders.add(order("D102", "water", "2", "G1", 0));
        orders.add(order("D103", "bucket", "0", "B1", 1)); // not a water order: not listed
        login("13800000001", PW);
        V2MyOrderActivity a = open(V2MyOrderActivity.class, null);
        StickyListHeadersListView list = a.findViewById(R.id.listView);
        V2MyOrderAdapter adapter = (V2MyOrderAdapter) list.getAdapter();
        waitFor(() -> adapter.getCount() == 3);
        // Rows come out grouped by status with header ids 2, 1 and 0: D100 first, then D102, then
        // D101.
        String[] ids = {"D100", "D102", "D101"}, heads = {"已送达", "正在配送", "准备配送"};
        for (int i = 0; i < 3; i++) {
            // Rows and headers are built directly from the adapter, with no recycled view.
            View r = adapter.getView(i, null, list);
            assertEquals(ids[i], text(r, R.id.tv_number));
            assertEquals(2 - i, adapter.getHeaderId(i));
            assertEquals(heads[i], text(adapter.getHeaderView(i, null, list), R.id.tv_label));
        }
        View delivered = adapter.getView(0, null, list);
        // The delivered order shows the total bucket count and the price with two decimals.
        assertEquals("总计4/桶 ¥96.00", text(delivered, R.id.tv_price));
        assertEquals("王师傅", text(delivered, R.id.tv_man_name));
        assertEquals("桶装水 * 2 品牌桶 * 2 ", text(delivered, R.id.tv_info));
        View waiting = adapter.getView(2, null, list);
        // The waiting order's price reads with 共, and its brand line names its single bucket.
        assertEquals("总计1/桶 共¥25.00", text(waiting, R.id.tv_price));
        assertEquals("矿泉桶装水(1桶)", text(waiting, R.id.tv_brand));

        AppManager.getInstance().logout(RuntimeEnvironment.getApplication());
        login("13800000002", PW);
        open(V2MyOrderActivity.class, null);
        // The second user has no orders, so a toast replaces the list.
        waitFor(() -> "暂无订单".equals(toast()));
    }

    // A tapped push opens the top-up; unpaid → 补缴失败, paid → payBucket leaves the buckets at the order's address.
    @Test
    public void topUpFromPush() {
        login("13800000001", PW);
        // The push payload carries the remaining buckets as a JSON string, with counts and prices
        // given as strings.
        String goods = "{\"goods\":[{\"gbID\":\"B1\",\"gbName\":\"品牌桶\",\"oNum\":\"2\",\"oType\":1,\"oPrice\":\"30.00\"},"
                + "{\"gbID\":\"B2\",\"gbName\":\"普通桶\",\"oNum\":\"1\",\"oType\":1,\"oPrice\":\"20.00\"}]}";
        JsonObject extra = new JsonObject();
        extra.addProperty("orderID", "D100");
        extra.addProperty("remainingBucketsInfo", goods);
        // Feeding the opened-notification broadcast to the receiver starts the top-up screen from
        // the application context.
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        is(V2SupplementaryActivity.class, push);
        V2SupplementaryActivity a = open(V2SupplementaryActivity.class, push);
        ListView rows = a.findViewById(R.id.listView);
        // Rows mirror the payload: B1's count of 2 and B2's name.
        assertEquals("2/桶", text(row(rows, 0), R.id.tv_count));
        assertEquals("普通桶", text(row(rows, 1), R.id.tv_name));

        tap(a, R.id.iv_wechatpay);
        assertEquals("您还未安装微信客户端", toast());
        tap(a, R.id.iv_alipay);
        // An unpaid result still records the top-up on the server, marked unpaid.
        waitFor(() -> "补缴失败".equals(toast()));
        JsonArray bought = of1001("purchases");
        JsonObject topUp = bought.get(bought.size() - 1).getAsJsonObject();
        assertTrue(topUp.get("buyID").getAsString().startsWith("D100_paybucket_"));
        // Due is 2 × 30 + 1 × 20 = 80.
        assertEquals(80.0, topUp.get("due").getAsDouble(), 0.001);
        assertFalse(topUp.get("paid").getAsBoolean());
        int purchases = bought.size();

        AlipayManager.setTestPaid(true);
        tap(a, R.id.iv_alipay);
        waitFor(() -> "补缴成功".equals(toast()));
        // Paying again marks the same record paid instead of adding a new one. topUp still refers
        // to that record in the gate state, so its flag can be read again.
        assertEquals(purchases, of1001("purchases").size()); // recorded once
        assertTrue(topUp.get("paid").getAsBoolean());
        JsonObject at11 = of1001("addresses").get(0).getAsJsonObject().getAsJsonObject("buckets");
        // The buckets land at address 11, the order's address: B1 reaches 4 and B2 reaches 1.
        assertEquals(4, at11.get("B1").getAsInt());
        assertEquals(1, at11.get("B2").getAsInt());
        // A successful top-up returns to the main screen.
        is(V2MainActivity.class, started(a));
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent launches the screen with AppTest's default intent.
        return intent == null ? launch(type) : launch(type, intent);
    }

    /**
     * Seeded user by position: index 0 belongs to the first login used here and index 1 to the
     * second.
     */
    private static JsonObject user(int index) {
        return gate.state().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /**
     * Arrays of the first user, such as addresses, orders and purchases.
     */
    private static JsonArray of1001(String key) {
        return user(0).getAsJsonArray(key);
    }

    /** A copy of D100 with one line of 1. */
    private static JsonObject order(String id, String type, String status, String item, int oType) {
        // Deep copy, so edits to the new order leave D100 as seeded. parseString accepts the
        // unquoted keys and values below, reading a value such as G2 as a string.
        JsonObject o = of1001("orders").get(0).getAsJsonObject().deepCopy();
        o.addProperty("orderID", id);
        o.addProperty("orderType", type);
        o.addProperty("orderStatus", status);
        o.add("lines", JsonParser.parseString("[{gbID:" + item + ",oNum:1,oType:" + oType + "}]"));
        return o;
    }

    /** Picks day and slot in the booking picker and confirms; returns the day's text. */
    private static String book(Activity a, int day, int slot) {
        // Tapping the booking label opens the options picker, whose first two children are the day
        // wheel and the slot wheel.
        tap(a, R.id.tv_select_time);
        ViewGroup wheels = a.findViewById(R.id.optionspicker);
        NumberPicker days = (NumberPicker) wheels.getChildAt(0), slots = (NumberPicker) wheels.getChildAt(1);
        days.setValue(day);
        slots.setValue(slot);
        // Displayed values are read before submit. A blank slot name makes book return an empty
        // string instead of the day.
        String shown = slots.getDisplayedValues()[slot];
        String date = days.getDisplayedValues()[day];
        tap(a, R.id.btnSubmit);
        return shown.isEmpty() ? "" : date;
    }

    private static double lat(BaiduMap map) {
        // Assumes overlay 0 is a Marker, the chosen address's marker.
        return ((Marker) map.getOverlays().get(0)).getPosition().latitude;
    }

    private static void is(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Finds the id from the activity root, or inside a given row, and clicks it.
     */
    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void tap(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Clicks and lets the main looper run (ButterKnife drops a second click until it has). */
    private static void click(View v) {
        // Fails when the view has no click listener, so a missing binding shows up at once.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent awaitStarted(Activity a) {
        Intent[] next = new Intent[1];
        // started pops each intent, so the one found is kept in the array that the lambda writes
        // to.
        waitFor(() -> (next[0] = started(a)) != null);
        return next[0];
    }

    /** A laid-out row of a list or grid. */
    private static View row(android.widget.AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = list.getRootView();
        // Lays the window out at a fixed 480 × 1600 so the list creates its row views. A row
        // outside that area comes back as null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The screen's own view (rows of its lists reuse some ids). */
    private static String text(Activity a, int id) {
        // Goes through own rather than findViewById, which could return a row's view with the same
        // id first.
        return text(own(a.getWindow().getDecorView(), id));
    }

    private static View own(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        // Searches depth-first and skips list and grid contents, so a row's view with the same id
        // never shadows the screen's own view. The AdapterView itself can still match.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = own(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The JSON list without the given fields. */
    private static String strip(String json, String... fields) {
        JsonArray list = JsonParser.parseString(json).getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            for (String f : fields) {
                list.get(i).getAsJsonObject().remove(f);
            }
        }
        // Gson prints float prices as 30.0. Dropping a .0 that sits before a comma or a brace
        // makes them compare as 30.
        return list.toString().replace(".0,", ",").replace(".0}", "}");
    }
}
