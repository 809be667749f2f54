/*
 * Robolectric tests drive the account hub and the screens opened from it and from the home screen.
 * Each test checks what a screen shows, what it toasts and what it starts against the JSON state
 * held by gate. Each test logs in or first seeds that state, launches or opens a screen, and waits
 * for its asynchronous load with waitFor. It then reads list rows through row and asserts their
 * text. Several tests change gate's state mid-test to reach the server's refusal branches: an
 * unknown uID, a salesman's userType, or an invitee's invitedBy.
 */
package com.evroren.waterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.v2.activity.V2AddressActivity;
import com.evroren.waterman.v2.activity.V2AgreementActivity;
import com.evroren.waterman.v2.activity.V2ChangePhoneActivity;
import com.evroren.waterman.v2.activity.V2InviteCodeActivity;
import com.evroren.waterman.v2.activity.V2InviteeActivity;
import com.evroren.waterman.v2.activity.V2InviteeDetailActivity;
import com.evroren.waterman.v2.activity.V2MainActivity;
import com.evroren.waterman.v2.activity.V2MyBucketActvty;
import com.evroren.waterman.v2.activity.V2NoticeActivity;
import com.evroren.waterman.v2.activity.V2PrivacyActivity;
import com.evroren.waterman.v2.activity.V2QRCodeActivity;
import com.evroren.waterman.v2.activity.V2QuitAddressActivity;
import com.evroren.waterman.v2.activity.V2QuitBucketAcivity;
import com.evroren.waterman.v2.activity.V2SettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account hub and the screens it and the home screen open. */
public class HubTest extends AppTest {

    /**
     * Makes the shadow ListView build its child views from the adapter before getChildAt is read.
     * A list that was never laid out in the test has no children, so without populateItems the
     * lookup would find nothing.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Walks user 1001's addresses and returns the buckets object of the one whose addressID
     * matches, a map from bucket type to count. The object is the one inside gate's state, as the
     * tests below show: writing to it before login changes what the server reports, and reading it
     * after a return sees the server's new counts. An unknown id fails the test with an
     * AssertionError carrying that id.
     */
    private static JsonObject held(String addressId) {
        for (JsonElement e : gateUser("1001").getAsJsonArray("addresses")) {
            if (addressId.equals(e.getAsJsonObject().get("addressID").getAsString())) return e.getAsJsonObject().getAsJsonObject("buckets");
        }
        throw new AssertionError(addressId);
    }

    @Test
    public void accountHubShowsProfileGiftCardsLinksAndLogsOut() {
        login("13800000001", "123456");
        V2MainActivity main = launch(V2MainActivity.class);
        V2SettingActivity hub = open(main, R.id.tv_mine, V2SettingActivity.class);
        // The profile and the gift-card summary arrive in separate replies. The wait ends only
        // when the name is shown and the gift-card line has left its empty placeholder, so the
        // asserts below never read a half-loaded hub.
        waitFor(() -> text(hub.getWindow().getDecorView(), R.id.tv_number).equals("张三")
                && !text(hub.getWindow().getDecorView(), R.id.tv_gift_card).equals("暂无代金券"));
        View v = hub.getWindow().getDecorView();
        // Deposit, bucket count and water count all come from user 1001's seeded profile.
        assertEquals("60.00", text(v, R.id.tv_deposity));
        assertEquals("2", text(v, R.id.tv_container));
        assertEquals("7", text(v, R.id.tv_water));
        assertEquals("满30元减5元代金券2张 超过30.00元可以使用1张", text(v, R.id.tv_gift_card));
        // The two cards counted in the summary line are also kept on the current user held by
        // AppManager.
        assertEquals(2, AppManager.getInstance().getCurrentUser().getGiftCards().size());
        assertEquals("使用邀请码", text(v, R.id.tv_invite));

        // links and screens are parallel arrays: clicking links[k] must start screens[k]. A new
        // link therefore needs its screen at the same index.
        int[] links = {R.id.brand_layout, R.id.btn_address, R.id.return_bucket, R.id.linkToPrivacy, R.id.linkToAgree,
                R.id.tv_invite, R.id.tv_number};
        Class<?>[] screens = {V2MyBucketActvty.class, V2AddressActivity.class, V2QuitAddressActivity.class, V2PrivacyActivity.class,
                V2AgreementActivity.class, V2InviteCodeActivity.class, V2ChangePhoneActivity.class};
        for (int k = 0; k < links.length; k++) {
            click(hub, links[k]);
            // started hands back each recorded start once, so every iteration sees only the intent
            // its own click produced.
            assertEquals(screens[k].getName(), started(hub).getComponent().getClassName());
        }

        // call: without the permission it is asked for; with it the service number is dialled
        click(hub, R.id.tel);
        // The first click has no CALL_PHONE grant, so the hub asks for it with request code 2110
        // instead of dialling.
        assertEquals(2110, shadowOf(hub).getLastRequestedPermission().requestCode);
        while (started(hub) != null) ; // the permission controller's screen
        // Granting through the application's shadow lets the hub's permission check pass on the
        // next click.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(hub, R.id.tel);
        assertEquals("tel:12345678900", started(hub).getDataString());

        // an empty invitation field is caught on the spot (its text is hidden): a toast, nothing started
        int toasts = ShadowToast.shownToastCount();
        click(hub, R.id.btn_invite_submit);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(started(hub));
        // a typed code is sent: the server's refusal, then its success; the hub stays open
        EditText invite = hub.findViewById(R.id.et_invite);
        invite.setText("WM0000");
        click(hub, R.id.btn_invite_submit);
        // WM0000 matches no user, so the server refuses. WM1009 then binds user 1001 to user 1009,
        // which invitedBy in gate's state confirms.
        waitFor(() -> "邀请码无效".equals(toast()));
        invite.setText("WM1009");
        click(hub, R.id.btn_invite_submit);
        waitFor(() -> "使用邀请码成功".equals(toast()));
        assertEquals("1009", gateUser("1001").get("invitedBy").getAsString());
        assertFalse(hub.isFinishing());

        // Logging out ends the session in AppManager and also finishes the hub.
        click(hub, R.id.logout);
        assertFalse(AppManager.getInstance().isLoggedIn());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void myBucketsListsTheWaterOwned() {
        login("13800000001", "123456");
        V2MyBucketActvty screen = launch(V2MyBucketActvty.class);
        ListView list = screen.findViewById(R.id.listView);
        // The list fills from a server reply, so the wait is on the adapter reaching user 1001's
        // two kinds of water.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("桶装水", text(row(list, 0), R.id.tv_name));
        assertEquals("5桶", text(row(list, 0), R.id.tv_count));
        // The price is formatted with two decimals and a per-bucket suffix.
        assertEquals("¥18.00元/桶", text(row(list, 0), R.id.tv_price));
        assertEquals("矿泉桶装水", text(row(list, 1), R.id.tv_name));
        assertEquals("2桶", text(row(list, 1), R.id.tv_count));

        // an account the server does not know: its refusal is shown
        AppManager.getInstance().getCurrentUser().setuID("9999");
        launch(V2MyBucketActvty.class);
        waitFor(() -> "用户不存在".equals(toast()));
    }

    @Test
    public void returnEmptyBucketsFromAnAddress() {
        // Adds plain buckets before the login so the first load sees them: one at address 11 next
        // to its seeded brand buckets, three at address 12. The expected rows below show that B1
        // is listed as brand buckets and B2 as plain ones.
        held("11").addProperty("B2", 1);
        held("12").addProperty("B2", 3);
        login("13800000001", "123456");
        V2SettingActivity hub = launch(V2SettingActivity.class);
        V2QuitAddressActivity addresses = open(hub, R.id.return_bucket, V2QuitAddressActivity.class);
        ListView list = addresses.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Each row lists the address's bucket kinds, one per line, with two spaces between kind
        // and count.
        assertEquals("品牌桶  2桶\n普通桶  1桶", text(row(list, 0), R.id.tv_info));
        assertEquals("普通桶  3桶", text(row(list, 1), R.id.tv_info));

        // Picking an address passes its id on as addressId and finishes the address list.
        list.performItemClick(row(list, 0), 0, 0);
        Intent next = started(addresses);
        assertEquals("11", next.getStringExtra("addressId"));
        assertTrue(addresses.isFinishing());
        // The recorded intent is launched by hand; Robolectric records starts but does not run
        // them.
        V2QuitBucketAcivity quit = launch(V2QuitBucketAcivity.class, next);
        ListView rows = quit.findViewById(R.id.listView);
        // Only the brand row is checked: two held at 30.00 per bucket.
        assertEquals("2桶  30.00元/桶", text(row(rows, 0), R.id.tv_count));

        // nothing picked: the server refuses and the screen says so
        click(quit, R.id.ck);
        waitFor(() -> "该账户下没有空桶".equals(toast()));
        assertFalse(quit.isFinishing());

        // the plus button stops at the number held
        for (int k = 0; k < 3; k++) row(rows, 0).findViewById(R.id.add).performClick();
        assertEquals("2", ((EditText) row(rows, 0).findViewById(R.id.num)).getText().toString());
        click(quit, R.id.ck);
        waitFor(() -> "退桶成功！".equals(toast()));
        assertTrue(quit.isFinishing());
        // Returning both brand buckets from address 11 leaves B1 at 0 and B2 untouched at 1.
        assertEquals(0, held("11").get("B1").getAsInt());
        assertEquals(1, held("11").get("B2").getAsInt());
        JsonArray orders = gateUser("1001").getAsJsonArray("orders");
        // The return is recorded on the server as a new order of type bucket, appended at the end
        // of the orders array.
        assertEquals("bucket", orders.get(orders.size() - 1).getAsJsonObject().get("orderType").getAsString());
    }

    @Test
    public void invitationCodeBindsOnce() {
        login("13800000001", "123456");
        V2SettingActivity hub = launch(V2SettingActivity.class);
        V2InviteCodeActivity screen = open(hub, R.id.tv_invite, V2InviteCodeActivity.class);
        EditText code = screen.findViewById(R.id.et_invite_code);
        click(screen, R.id.btn_submit);
        // With the field empty the check is local, so the toast is there at once and no waitFor is
        // needed.
        assertEquals("请输入邀请码", toast());

        // Each pair is a code and the refusal it must draw: user 1001's own code, then one
        // matching nobody. The screen stays open after each.
        String[][] refused = {{"WM1001", "不能使用自己的邀请码"}, {"WM0000", "邀请码无效"}};
        for (String[] c : refused) {
            code.setText(c[0]);
            click(screen, R.id.btn_submit);
            waitFor(() -> c[1].equals(toast()));
            assertFalse(screen.isFinishing());
        }
        code.setText("WM1009");
        click(screen, R.id.btn_submit);
        waitFor(() -> "使用邀请码成功".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals("1009", gateUser("1001").get("invitedBy").getAsString());

        // A fresh screen for the same user is refused even with a different code, because 1001 is
        // already bound to 1009.
        V2InviteCodeActivity again = launch(V2InviteCodeActivity.class);
        ((EditText) again.findViewById(R.id.et_invite_code)).setText("WM1002");
        click(again, R.id.btn_submit);
        waitFor(() -> "您已使用过邀请码".equals(toast()));
    }

    @Test
    public void salesmanPagesInviteesAndTheirPurchases() {
        // Adds ten users invited by 1009, uIDs 110 to 119, to the two invitees already seeded. The
        // twelve then fill one page of ten and two rows of a second page.
        JsonArray users = gate.state().getAsJsonArray("users");
        for (int k = 0; k < 10; k++) {
            JsonObject u = new JsonObject();
            u.addProperty("uID", "11" + k);
            u.addProperty("name", "客户" + k);
            u.addProperty("invitedBy", "1009");
            users.add(u);
        }
        login("13900000009", "123456");
        V2SettingActivity hub = launch(V2SettingActivity.class);
        // The same hub link reads differently for a salesman and opens the invitee list instead of
        // the code form.
        assertEquals("受邀请人列表", text(hub.getWindow().getDecorView(), R.id.tv_invite));
        V2InviteeActivity invitees = open(hub, R.id.tv_invite, V2InviteeActivity.class);
        ListView list = invitees.findViewById(R.id.list);
        SmartRefreshLayout refresh = invitees.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("王五", text(row(list, 0), R.id.tv_name));
        // Row 0 is invitee 1002, whose seeded purchases total seven items and 162.00.
        assertEquals("累计购买7件，共162.00元", text(row(list, 0), R.id.tv_count));
        // Row 2 is one of the added users, who has no purchases.
        assertEquals("暂无购买", text(row(list, 2), R.id.tv_info));
        gateUser("1009").addProperty("userType", "normal"); // the next page fails
        // autoLoadmore returns true when it starts a load. The wait needs both the refusal toast
        // and the end of loading, so the layout is idle before the retry below.
        assertTrue(refresh.autoLoadmore());
        waitFor(() -> "您不是业务员".equals(toast()) && !refresh.isLoading());
        gateUser("1009").addProperty("userType", "salesman");
        assertTrue(refresh.autoLoadmore()); // asks for the failed page again
        // The retry fetches the second page, adding the last two invitees.
        waitFor(() -> list.getAdapter().getCount() == 12 && !refresh.isLoading());
        assertTrue(refresh.autoLoadmore());
        // A further load finds nothing more and leaves the count at twelve.
        waitFor(() -> !refresh.isLoading());
        assertEquals(12, list.getAdapter().getCount());
        // Refreshing reloads from the first page, so the list drops back to ten rows.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getAdapter().getCount() == 10 && !refresh.isRefreshing());

        JsonArray bought = gateUser("1002").getAsJsonArray("purchases");
        // Nine deep copies of the first purchase give invitee 1002 eleven records, one more than a
        // page. Copies are used because adding the same JsonObject twice would make both entries
        // share later edits.
        for (int k = 0; k < 9; k++) bought.add(bought.get(0).deepCopy());

        list.performItemClick(row(list, 0), 0, 0);
        Intent next = started(invitees);
        // The detail screen receives the invitee's uID under the key data.
        assertEquals("1002", next.getStringExtra("data"));
        V2InviteeDetailActivity detail = launch(V2InviteeDetailActivity.class, next);
        ListView records = detail.findViewById(R.id.list);
        SmartRefreshLayout more = detail.findViewById(R.id.refreshLayout);
        waitFor(() -> records.getAdapter().getCount() == 10);
        assertTrue(more.autoLoadmore());
        waitFor(() -> records.getAdapter().getCount() == 11 && !more.isLoading());
        // newest first: the last row is the oldest purchase
        assertEquals("¥90.00", text(row(records, 10), R.id.tv_price));
        assertEquals("桶装水 × 5", text(row(records, 10), R.id.tv_info));

        // an invitee no longer bound to this salesman: the server's refusal is shown
        gateUser("1003").addProperty("invitedBy", "");
        // Row 1 is invitee 1003, whose detail load is now refused.
        list.performItemClick(row(list, 1), 1, 1);
        SmartRefreshLayout refused = launch(V2InviteeDetailActivity.class, started(invitees)).findViewById(R.id.refreshLayout);
        waitFor(() -> "该用户不是您邀请的用户".equals(toast()));
        // A refresh on the refused screen still ends its refreshing state.
        assertTrue(refused.autoRefresh());
        waitFor(() -> !refused.isRefreshing());
    }

    @Test
    public void noticesForTheUser() {
        login("13800000001", "123456");
        V2MainActivity main = launch(V2MainActivity.class);
        V2NoticeActivity screen = open(main, R.id.tv_notice, V2NoticeActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        // The adapter is set only when the reply arrives, so waiting for it to be non-null waits
        // for the load.
        waitFor(() -> list.getAdapter() != null);
        // User 1001 sees two notices, while the second user below sees one; the extra notice is
        // the one addressed to 1001.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("端午节配送安排", text(row(list, 0), R.id.tv_name));
        assertEquals("订单已送达", text(row(list, 1), R.id.tv_name));
        assertEquals("2024-05-02 11:00:00", text(row(list, 1), R.id.tv_time));

        // another user sees the notices for everyone only
        AppManager.getInstance().logout(screen);
        login("13800000002", "123456");
        ListView other = launch(V2NoticeActivity.class).findViewById(R.id.listView);
        waitFor(() -> other.getAdapter() != null);
        assertEquals(1, other.getAdapter().getCount());

        // an account the server does not know: its refusal is shown
        AppManager.getInstance().getCurrentUser().setuID("9999");
        launch(V2NoticeActivity.class);
        waitFor(() -> "用户不存在".equals(toast()));
    }

    @Test
    public void myQrCodeShowsSavesAndShares() {
        login("13800000001", "123456");
        V2MainActivity main = launch(V2MainActivity.class);
        V2QRCodeActivity screen = open(main, R.id.tv_qrcode, V2QRCodeActivity.class);
        ImageView image = screen.findViewById(R.id.iv);
        // The image is set only after the code arrives from the server.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(image.getWidth() > 0);
        // The bitmap is made at the image view's own width, so it is shown without scaling.
        assertEquals(image.getWidth(), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The description carries the user's invitation code.
        assertTrue(text(screen.getWindow().getDecorView(), R.id.tv_desc).contains("WM1001"));

        // The target is qrcode.jpg in the public external directory named by the package. Its
        // non-zero length after the click shows the image was written.
        File saved = new File(Environment.getExternalStoragePublicDirectory(screen.getPackageName()), "qrcode.jpg");
        click(screen, R.id.btn_save);
        assertEquals("保存成功", toast());
        assertTrue(saved.length() > 0);

        click(screen, R.id.btn_share);
        // Without WeChat reported as installed, sharing only toasts and the share panel stays
        // hidden.
        assertEquals("您未安装微信客户端", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.panel).getVisibility());

        // WeChat installed: the panel opens, shares answer with WeChat's errCode, back closes the panel first
        WXAPIFactory.setTestWeChat(true, 0);
        click(screen, R.id.btn_share);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panel).getVisibility());
        click(screen, R.id.tv_friends);
        assertEquals("分享成功", toast());
        WXAPIFactory.setTestWeChat(true, -2);
        click(screen, R.id.tv_timeline);
        assertEquals("取消分享", toast());
        // The first back press only hides the panel; the second finishes the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.panel).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // no image (the server refused): sharing says so
        AppManager.getInstance().getCurrentUser().setuID("9999");
        V2QRCodeActivity none = launch(V2QRCodeActivity.class);
        waitFor(() -> "用户不存在".equals(toast()));
        // With no image loaded, share and save each check for it first and toast instead of
        // acting.
        click(none, R.id.btn_share);
        assertEquals("未能获取到验证码", toast());
        assertNull(((ImageView) none.findViewById(R.id.iv)).getDrawable());
        click(none, R.id.btn_save);
        assertEquals("未能获取到二维码", toast());
    }
}
