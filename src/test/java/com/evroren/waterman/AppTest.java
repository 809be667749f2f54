package com.evroren.waterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.pay.AlipayManager;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.manager.WebServiceClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.function.BooleanSupplier;

import gate.GateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric against the stand-in gate server on loopback, as the README's
 * settings say; each test starts from the seed and a logged-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server is shared by every test in the class and reset before each one.
     */
    protected static final GateServer gate = GateServer.start(0);

    static {
        // The properties are set in the static block, before any test method runs.
        System.setProperty("waterman.gate.url", gate.url());
        System.setProperty("waterman.gate.secret", "local-test-secret");
    }

    @Before
    public void resetApp() {
        gate.reset();
        // The payment and WeChat test switches are reset so one test's outcome does not carry into
        // the next.
        WXAPIFactory.setTestWeChat(false, 0);
        AlipayManager.setTestPaid(false);
        // screens of earlier tests must not answer this test's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The singleton outlives each test. Logging out and clearing the goods return it to an
        // empty state.
        AppManager.getInstance().logout(RuntimeEnvironment.getApplication());
        AppManager.getInstance().getGoods().clear();
    }

    /** ButterKnife's click debounce re-arms on the main looper: let it run before the next test. */
    @After
    public void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run (ButterKnife drops a second click until it has). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the gate answers on Volley's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // This polls for up to 15 s in 10 ms steps. The final assert checks once more, so a result
        // that arrives at the deadline still passes.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    protected static void login(String phone, String password) {
        // The request queue is initialised before login sends its request.
        WebServiceClient.getInstance().initQueue(RuntimeEnvironment.getApplication());
        AppManager.getInstance().login(RuntimeEnvironment.getApplication(), phone, password, null);
        waitFor(() -> AppManager.getInstance().isLoggedIn());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling after setup runs work posted during creation before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Clicks the view and launches the activity it started, which must be of the given type. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = started(from);
        // The test fails here if the click started a different activity, or started none at all.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The activity that the given one started last, as an Intent. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in gate's record of a user. */
    protected static JsonObject gateUser(String uID) {
        for (JsonElement u : gate.state().getAsJsonArray("users")) {
            if (uID.equals(u.getAsJsonObject().get("uID").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        // A missing user fails the test instead of returning null.
        throw new AssertionError("no user " + uID);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
