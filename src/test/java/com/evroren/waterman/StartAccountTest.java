/*
 * Robolectric tests follow the app from its first screen through account handling. They cover
 * consent and quit, the forced-update dialog, special rates fetched at start, login with its 999
 * result, sign-up, password recovery and phone change. Small helpers read the app_info
 * preferences, field errors, TextViews and the verification codes the server stored in gate's
 * state. next waits for a started intent, and toastThen waits for a toast and then clears it.
 * Tests whose screens run a countdown store their ActivityController in counting so stopCountdown
 * destroys them after the test.
 */
package com.evroren.waterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.v2.activity.V2AgreementActivity;
import com.evroren.waterman.v2.activity.V2ChangePhoneActivity;
import com.evroren.waterman.v2.activity.V2LoginActivity;
import com.evroren.waterman.v2.activity.V2MainActivity;
import com.evroren.waterman.v2.activity.V2ModifyPassword;
import com.evroren.waterman.v2.activity.V2PrivacyActivity;
import com.evroren.waterman.v2.activity.V2SettingActivity;
import com.evroren.waterman.v2.activity.V2SignUpActivity;
import com.evroren.waterman.v2.activity.V2StartActivity;
import com.evroren.waterman.v2.model.SpecialRateModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** First screen, update check, rates and auto-login, login, sign-up, password, phone. */
public class StartAccountTest extends AppTest {
    /**
     * Null unless a test sets it; JUnit builds a new instance for each test, so a value never
     * carries over.
     */
    private ActivityController<?> counting; // a screen whose countdown timer thread must stop

    @After
    public void stopCountdown() {
        if (counting != null) {
            counting.destroy();
        }
    }

    /**
     * app_info is the preferences file the tests read for consent under is_agreed and the stored
     * username, and write to simulate a restart.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the EditText's error as a String, or null when none is set. An error set to an empty
     * text comes back as "", as the v_code check below relies on.
     */
    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the code the server stored for that phone when a code was sent; null if none was sent.
     */
    private static String code(String phone) {
        JsonElement c = gate.state().getAsJsonObject("codes").get(phone);
        return c == null ? null : c.getAsString();
    }

    /** Waits until the activity has started the next screen and returns it. */
    private static Intent next(Activity a) {
        // A one-element array lets the lambda keep what it popped. started hands back each intent
        // once, so the non-null one must be saved, not fetched again.
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = started(a)) != null);
        return got[0];
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Resetting after the match keeps the same text from satisfying the next toastThen when two
     * steps toast the same message.
     */
    private static void toastThen(String expected) {
        waitFor(() -> expected.equals(toast()));
        ShadowToast.reset();
    }

    /**
     * Collects the ids of the rates AppManager kept, in order, so filtering can be compared as a
     * list.
     */
    private static List<String> rateIds() {
        List<String> ids = new ArrayList<>();
        for (SpecialRateModel r : AppManager.getInstance().getSpecialRates()) {
            ids.add(r.getID());
        }
        return ids;
    }

    @Test
    public void firstScreenLinksQuitAndAgree() {
        V2StartActivity start = launch(V2StartActivity.class);
        assertNull(started(start)); // nothing goes on before consent

        Activity a = open(start, R.id.linkToAgree, V2AgreementActivity.class);
        assertEquals("用户协议", text(a, R.id.common_title));
        // Both documents show their full text in a scrolling TextView and close with the title
        // bar's left button.
        assertEquals(a.getString(R.string.agreement_text), text(a, R.id.textView));
        assertTrue(((TextView) a.findViewById(R.id.textView)).getMovementMethod() instanceof ScrollingMovementMethod);
        click(a, R.id.common_left);
        assertTrue(a.isFinishing());

        Activity p = open(start, R.id.linkToPrivacy, V2PrivacyActivity.class);
        assertEquals("隐私政策", text(p, R.id.common_title));
        assertEquals(p.getString(R.string.privacy_text), text(p, R.id.textView));
        assertTrue(((TextView) p.findViewById(R.id.textView)).getMovementMethod() instanceof ScrollingMovementMethod);
        click(p, R.id.common_left);
        assertTrue(p.isFinishing());

        // quit: finish, then System.exit(0), which is stopped here so the test JVM lives on
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            click(start, R.id.toQuit);
            fail("quit did not exit");
        } catch (SecurityException expected) {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertTrue(start.isFinishing());
        // Quitting does not record consent.
        assertFalse(prefs().getBoolean("is_agreed", false));

        V2StartActivity again = launch(V2StartActivity.class);
        click(again, R.id.toLogin);
        // toLogin records consent in is_agreed before moving on to the home screen.
        assertTrue(prefs().getBoolean("is_agreed", false));
        assertOpens(V2MainActivity.class, next(again));
        assertTrue(again.isFinishing());

        V2StartActivity remembered = launch(V2StartActivity.class); // consent kept: goes on by itself
        assertOpens(V2MainActivity.class, next(remembered));
    }

    @Test
    public void updateDialogForNewerVersionOnly() {
        // update in gate's state is the server's version reply. newVersion is compared with the
        // app's version: 258 and 300 are newer and bring the dialog, while 256 is not.
        JsonObject update = gate.state().getAsJsonObject("update");
        update.addProperty("newVersion", 258);
        V2StartActivity start = launch(V2StartActivity.class);
        click(start, R.id.toLogin);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog can't be dismissed, so the only ways on are to update or to quit.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("修复已知问题，提升稳定性", shadowOf(dialog).getMessage().toString());
        Button update258 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("更新", update258.getText().toString());
        update258.performClick();
        // The button's handler runs through the main looper; idling runs it before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = started(start);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.water-delivery.example/app/waterman.apk", view.getDataString());
        assertTrue(start.isFinishing());

        update.addProperty("newVersion", 300);
        update.addProperty("downloadUrl", "http://www.water-delivery.example/app/v300.apk");
        V2StartActivity second = launch(V2StartActivity.class);
        // Waits for a dialog other than the first, since the latest-dialog record still holds the
        // earlier one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        Button quit = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("退出", quit.getText().toString());
        quit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Quitting from the dialog finishes the screen and starts nothing.
        assertTrue(second.isFinishing());
        assertNull(started(second));

        update.addProperty("newVersion", 256); // older than the app: no dialog, the start goes on
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        V2StartActivity third = launch(V2StartActivity.class);
        assertOpens(V2MainActivity.class, next(third));
        // The same instance means no new dialog was shown.
        assertTrue(last == ShadowAlertDialog.getLatestAlertDialog());

        // update becomes an empty string instead of an object.
        gate.state().addProperty("update", ""); // an empty reply: nothing to offer, the start goes on
        assertOpens(V2MainActivity.class, next(launch(V2StartActivity.class)));
    }

    @Test
    public void ratesThenHomeEvenWithStoredCredentials() {
        // Clears the kept rates so the list asserted below comes only from this start.
        AppManager.getInstance().setSpecialRates(new ArrayList<>());
        // With consent stored, the start screen goes on by itself.
        prefs().edit().putBoolean("is_agreed", true).commit();
        V2StartActivity start = launch(V2StartActivity.class);
        assertOpens(V2MainActivity.class, next(start));
        assertEquals(List.of("R1", "R2"), rateIds()); // R3 CashBack is dropped

        // a restart after a login: the credentials stay in the prefs, the session does not
        login("13800000001", "123456");
        // The values are copied before logout so they can be written back after it. Only String
        // values are restored, which is enough to stand for credentials left from an earlier run.
        Map<String, ?> kept = new HashMap<>(prefs().getAll());
        assertFalse(kept.containsValue("123456")); // the password is not stored as typed
        AppManager.getInstance().logout(RuntimeEnvironment.getApplication());
        SharedPreferences.Editor e = prefs().edit();
        for (Map.Entry<String, ?> k : kept.entrySet()) {
            if (k.getValue() instanceof String) {
                e.putString(k.getKey(), (String) k.getValue());
            }
        }
        e.commit();
        assertEquals("13800000001", prefs().getString("username", null));
        // Marking the second rate as CashBack gets it dropped like R3, leaving only R1.
        gate.state().getAsJsonArray("rates").get(1).getAsJsonObject().addProperty("Type", "CashBack");

        V2StartActivity restart = launch(V2StartActivity.class);
        assertOpens(V2MainActivity.class, next(restart));
        assertTrue(restart.isFinishing());
        assertEquals(List.of("R1"), rateIds());

        // rates becomes an array holding a bare number instead of rate objects.
        gate.state().add("rates", JsonParser.parseString("[0]")); // the rates request fails: the start goes on
        assertOpens(V2MainActivity.class, next(launch(V2StartActivity.class)));
    }

    @Test
    public void loginChecksFieldsServerAndAnswers999() throws IOException {
        V2MainActivity main = launch(V2MainActivity.class);
        click(main, R.id.tv_mine); // needs a login: checkLogin opens the login screen
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // checkLogin asks for the login with request code 999, and the login later returns 999 as
        // its result code.
        assertEquals(999, asked.requestCode);
        assertOpens(V2LoginActivity.class, asked.intent);
        V2LoginActivity login = launch(V2LoginActivity.class, asked.intent);
        // Counting shown dialogs proves no loading dialog appears for the local field checks.
        int dialogs = ShadowDialog.getShownDialogs().size();

        type(login, R.id.psw, "123456");
        click(login, R.id.login);
        assertEquals("请输入用户名", error(login, R.id.name));
        type(login, R.id.name, "13800000001");
        type(login, R.id.psw, "");
        click(login, R.id.login);
        assertEquals("请输入密码", error(login, R.id.psw));
        // Both empty-field errors are set locally on the EditTexts.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no loading: nothing was sent

        type(login, R.id.psw, "654321");
        click(login, R.id.login);
        // The wrong password is refused by the server; the user stays logged out and the screen
        // open.
        toastThen("用户名或密码错误");
        assertFalse(AppManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());

        type(login, R.id.psw, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        assertEquals(999, shadowOf(login).getResultCode());
        assertTrue(AppManager.getInstance().isLoggedIn());
        assertEquals("1001", AppManager.getInstance().getCurrentUser().getuID());
        // The successful login stores the username in app_info.
        assertEquals("13800000001", prefs().getString("username", null));

        // a failed attempt ends the earlier session
        V2LoginActivity other = launch(V2LoginActivity.class);
        type(other, R.id.name, "13800000002");
        type(other, R.id.psw, "000000");
        click(other, R.id.login);
        toastThen("用户名或密码错误");
        assertFalse(AppManager.getInstance().isLoggedIn());
        assertNull(prefs().getString("username", null));

        // a reply that is not JSON fails the login instead of crashing
        try (ServerSocket bad = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = bad.accept()) {
                    InputStream in = s.getInputStream();
                    String head = "";
                    // Reads the request head byte by byte up to the blank line. It then skips the
                    // body by its Content-Length, or 0 when the header is absent, so the reply
                    // comes only after the request is fully read.
                    while (!head.endsWith("\r\n\r\n")) {
                        head += (char) in.read();
                    }
                    Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                    in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n<string>"
                            + "{\"serverStatus\":\"0\",\"errorMsg\":\"\",\"returnValue\":\"busy\"}</string>").getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // the test fails on its own checks
                }
            }).start();
            // gateUrl points at this socket for one request and is restored in finally for later
            // tests.
            ReflectionHelpers.setField(WebServiceClient.getInstance(), "gateUrl", "http://127.0.0.1:" + bad.getLocalPort() + "/");
            click(other, R.id.login);
            // The failure toasts the reply's empty errorMsg; the user stays logged out and the
            // screen open.
            waitFor(() -> "".equals(toast()));
            assertFalse(AppManager.getInstance().isLoggedIn());
            assertFalse(other.isFinishing());
        } finally {
            ReflectionHelpers.setField(WebServiceClient.getInstance(), "gateUrl", gate.url());
        }
    }

    @Test
    public void signUpWithVerifyCode() {
        V2LoginActivity login = launch(V2LoginActivity.class);
        click(login, R.id.register);
        Intent intent = started(login);
        assertOpens(V2SignUpActivity.class, intent);
        // Built by hand so counting holds the controller and stopCountdown can destroy it, ending
        // the countdown thread.
        ActivityController<V2SignUpActivity> c = Robolectric.buildActivity(V2SignUpActivity.class, intent).setup();
        counting = c;
        V2SignUpActivity s = c.get();

        type(s, R.id.name, "1380000");
        click(s, R.id.send_v_code);
        // A seven-digit number fails the format check, and no code reaches the server.
        assertEquals("请输入正确手机号", error(s, R.id.name));
        assertTrue(gate.state().getAsJsonObject("codes").size() == 0);

        type(s, R.id.name, "13800000001"); // already registered
        click(s, R.id.send_v_code);
        toastThen("验证码发送成功");
        Button send = s.findViewById(R.id.send_v_code);
        // The button shows the seconds left. A value from 51 to 59 means the 60-second countdown
        // has started and the button is locked.
        waitFor(() -> send.getText().toString().matches("\\d+"));
        int left = Integer.parseInt(send.getText().toString());
        assertTrue("countdown " + left, left <= 59 && left > 50);
        assertFalse(send.isEnabled());
        String code1 = code("13800000001");

        type(s, R.id.v_code, code1);
        type(s, R.id.psw, "abc123");
        type(s, R.id.re_psw, "abc124");
        click(s, R.id.register);
        assertEquals("两次输入密码不一致", error(s, R.id.re_psw));
        type(s, R.id.re_psw, "abc123");
        type(s, R.id.v_code, "12345");
        click(s, R.id.register);
        // A five-digit code is refused locally, with the error set to an empty text.
        assertEquals("", error(s, R.id.v_code));
        // Picks six digits that are sure to differ from the real code.
        type(s, R.id.v_code, code1.equals("000000") ? "111111" : "000000");
        click(s, R.id.register);
        toastThen("验证码错误"); // the server checks the code; the app is not sent it
        type(s, R.id.v_code, code1);
        click(s, R.id.register);
        // With the right code the server still refuses, because the phone already has an account.
        toastThen("该手机号已注册");

        type(s, R.id.name, "13800000005");
        click(s, R.id.send_v_code);
        toastThen("验证码发送成功");
        // A new phone gets its own code, and registering with it logs the user in and opens the
        // home screen.
        type(s, R.id.v_code, code("13800000005"));
        click(s, R.id.register);
        Intent home = next(s);
        assertOpens(V2MainActivity.class, home);
        // The home screen is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(s.isFinishing());
        assertTrue(AppManager.getInstance().isLoggedIn());
        // The new user's name is its phone number.
        assertEquals("13800000005", AppManager.getInstance().getCurrentUser().getName());
        assertEquals(gateUser(AppManager.getInstance().getCurrentUser().getuID()).get("phone").getAsString(), "13800000005");
    }

    @Test
    public void findPasswordByVerifyCode() {
        V2LoginActivity login = launch(V2LoginActivity.class);
        click(login, R.id.tv_find_psw);
        Intent intent = started(login);
        assertOpens(V2ModifyPassword.class, intent);
        ActivityController<V2ModifyPassword> c = Robolectric.buildActivity(V2ModifyPassword.class, intent).setup();
        counting = c;
        V2ModifyPassword m = c.get();

        type(m, R.id.name, "13800000002");
        type(m, R.id.v_code, "12345");
        click(m, R.id.login);
        // The code's length is checked locally before anything is sent.
        assertEquals("请输入正确的验证码", error(m, R.id.v_code));

        click(m, R.id.send_v_code);
        toastThen("验证码发送成功");
        Button send = m.findViewById(R.id.send_v_code);
        // The countdown text ends with the resend suffix while the button is locked.
        waitFor(() -> send.getText().toString().endsWith("秒后可重发"));
        assertFalse(send.isEnabled());

        String sent = code("13800000002");
        type(m, R.id.v_code, sent);
        type(m, R.id.psw, "new456");
        type(m, R.id.re_psw, "new465");
        click(m, R.id.login);
        assertEquals("两次输入密码不一致", error(m, R.id.re_psw));
        type(m, R.id.re_psw, "new456");
        type(m, R.id.v_code, sent.equals("000000") ? "111111" : "000000");
        click(m, R.id.login);
        toastThen("验证码错误"); // the server checks the code; the app is not sent it
        type(m, R.id.v_code, sent);
        click(m, R.id.login);
        // A successful change toasts, asks for a new login and finishes the screen.
        toastThen("密码修改成功,请登录");
        assertTrue(m.isFinishing());

        V2LoginActivity again = launch(V2LoginActivity.class);
        type(again, R.id.name, "13800000002");
        type(again, R.id.psw, "123456");
        click(again, R.id.login);
        // The old password no longer works, while the new one logs user 1002 in.
        toastThen("用户名或密码错误");
        type(again, R.id.psw, "new456");
        click(again, R.id.login);
        waitFor(again::isFinishing);
        assertEquals("1002", AppManager.getInstance().getCurrentUser().getuID());
    }

    @Test
    public void changePhoneFromSettings() {
        V2LoginActivity login = launch(V2LoginActivity.class);
        type(login, R.id.name, "13800000001");
        type(login, R.id.psw, "123456");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        V2SettingActivity setting = launch(V2SettingActivity.class);
        // The push setting is read before the change so it can be compared afterwards.
        boolean push = AppManager.getInstance().isPushEnabled();
        V2ChangePhoneActivity ch = open(setting, R.id.tv_number, V2ChangePhoneActivity.class);
        assertEquals("修改手机号", text(ch, R.id.common_title));
        assertNull(ch.findViewById(R.id.common_left)); // no dead back arrow

        click(ch, R.id.btn_submit);
        // Submitting with empty fields and sending to a missing or malformed number are all caught
        // locally with toasts.
        assertEquals("请填写完整的信息", toast());
        click(ch, R.id.btn_send_new);
        assertEquals("请输入新手机号", toast());
        type(ch, R.id.et_new_phone, "12345");
        click(ch, R.id.btn_send_new);
        assertEquals("请输入正确的手机号格式", toast());
        ShadowToast.reset();

        Button ori = ch.findViewById(R.id.btn_send_ori);
        click(ch, R.id.btn_send_ori);
        toastThen("验证码发送成功");
        // The original phone's button locks and counts down from 60.
        assertEquals("60秒后可重发", ori.getText().toString());
        assertFalse(ori.isEnabled());
        type(ch, R.id.et_new_phone, "13800000008");
        click(ch, R.id.btn_send_new);
        toastThen("验证码发送成功");
        // After 30.5 s on the main looper the original-phone countdown reads 30. Another 31 s
        // passes 60 in total, so the button resets its text and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        assertEquals("30秒后可重发", ori.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重发验证码", ori.getText().toString());
        assertTrue(ori.isEnabled());

        String oldCode = code("13800000001");
        type(ch, R.id.et_original_code, oldCode.equals("000000") ? "111111" : "000000");
        type(ch, R.id.et_new_code, code("13800000008"));
        click(ch, R.id.btn_submit);
        toastThen("验证码错误");
        // A wrong original code is refused, and the server keeps the old phone.
        assertEquals("13800000001", gateUser("1001").get("phone").getAsString());

        type(ch, R.id.et_original_code, oldCode);
        click(ch, R.id.btn_submit);
        toastThen("修改手机号成功");
        assertTrue(ch.isFinishing());
        // The user's name follows the new phone.
        assertEquals("13800000008", AppManager.getInstance().getCurrentUser().getName());
        assertEquals("13800000008", gateUser("1001").get("phone").getAsString());
        assertEquals(push, AppManager.getInstance().isPushEnabled()); // the push setting is left alone
        AppManager.getInstance().logout(RuntimeEnvironment.getApplication());
        // Logging in with the new phone and the unchanged password reaches the same user 1001.
        login("13800000008", "123456");
        assertEquals("1001", AppManager.getInstance().getCurrentUser().getuID());
    }
}
