/*
 * Robolectric tests cover the JPush broadcasts the app receives, the ACRA crash report mailed over
 * STARTTLS, and the full-screen notice. push builds an intent in the cn.jpush.android namespace
 * carrying one extra, and send broadcasts it through the test Application. The tests then read
 * what the receiver changed: AppManager, the open order list, the static SoundPool, or the started
 * activity. The crash test makes a throwaway key pair and TLS context and starts a loopback SMTP
 * server. It points the app's mail settings at that server through system properties and puts the
 * default SSLContext back in finally.
 */
package com.evroren.waterman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.receiver.JPushReceiver;
import com.evroren.waterman.v2.activity.V2ActActivity;
import com.evroren.waterman.v2.activity.V2FullScreenActivity;
import com.evroren.waterman.v2.activity.V2LotteryActivity;
import com.evroren.waterman.v2.activity.V2MyOrderActivity;
import com.evroren.waterman.v2.activity.V2SupplementaryActivity;
import com.evroren.waterman.widget.dialog.FullScreenDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.acra.ACRA;
import org.acra.sender.SenderService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.subethamail.smtp.server.SMTPServer;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PushCrashTest extends AppTest {

    /**
     * action and extraKey are suffixes. For example, push("REGISTRATION", "REGISTRATION_ID",
     * "reg-in") gives action cn.jpush.android.intent.REGISTRATION with extra
     * cn.jpush.android.REGISTRATION_ID set to reg-in.
     */
    private static Intent push(String action, String extraKey, String extra) {
        return new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android." + extraKey, extra);
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The condition is already true, so the wait returns at its first check; it is called for
        // the pending work it lets run before the caller asserts.
        waitFor(() -> true);
    }

    @Test
    public void registrationIsStoredAndPostedOnlyForALoggedInUser() {
        send(push("REGISTRATION", "REGISTRATION_ID", "reg-out"));
        // While logged out, the id is still kept by AppManager.
        assertEquals("reg-out", AppManager.getInstance().getRegistrationId());

        login("13800000001", "123456");
        send(push("REGISTRATION", "REGISTRATION_ID", "reg-in"));
        // After login the new id reaches user 1001 on the server as pushID. has is checked first
        // because the field is absent until the post arrives.
        waitFor(() -> gateUser("1001").has("pushID") && "reg-in".equals(gateUser("1001").get("pushID").getAsString()));
    }

    @Test
    public void notificationBeepsAndReloadsTheOpenOrderList() {
        login("13800000001", "123456");
        StickyListHeadersListView list = launch(V2MyOrderActivity.class).findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A deep copy with a new orderID adds a second order on the server without changing the
        // first.
        JsonObject placed = gateUser("1001").getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        placed.addProperty("orderID", "D101");
        gateUser("1001").getAsJsonArray("orders").add(placed); // an order placed elsewhere
        // The NOTIFICATION_ID extra goes along with an empty JSON EXTRA. The receiver's reaction
        // is to reload the open order list, which then shows both orders.
        send(push("NOTIFICATION_RECEIVED", "EXTRA", "{}").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        waitFor(() -> list.getAdapter().getCount() == 2);

        SoundPool pool = ReflectionHelpers.getStaticField(JPushReceiver.class, "soundPool"); // one for every receiver
        // Playback waits for the load callback, so nothing plays until the shadow reports the beep
        // as loaded.
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.beep)); // the beep is still loading
        shadowOf(pool).notifyResourceLoaded(R.raw.beep, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.beep));
    }

    @Test
    public void openedNotificationOpensTheTopUpOnlyForItsJson() {
        Application app = RuntimeEnvironment.getApplication();
        // EXTRA is JSON whose remainingBucketsInfo is itself a JSON string, escaped twice here.
        // The top-up screen receives orderID as orderId and the inner string unchanged.
        send(push("NOTIFICATION_OPENED", "EXTRA", "{\"orderID\":\"D100\",\"remainingBucketsInfo\":\"{\\\"goods\\\":[]}\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(V2SupplementaryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D100", opened.getStringExtra("orderId"));
        assertEquals("{\"goods\":[]}", opened.getStringExtra("remainingBucketsInfo"));

        send(push("NOTIFICATION_OPENED", "EXTRA", "{\"orderID\":\"D100\"}"));
        send(push("NOTIFICATION_OPENED", "EXTRA", "not json"));
        // Neither a reply without remainingBucketsInfo nor an EXTRA that doesn't parse starts
        // anything.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void crashReportReachesTheMailServerOverStartTls() throws Exception {
        File store = new File(System.getProperty("java.io.tmpdir"), "smtp-" + System.nanoTime() + ".p12");
        // keytool from the running JDK makes a one-day RSA key for localhost, with a matching SAN,
        // in a temporary PKCS12 file. An exit code of 0 is required before the file is read.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "smtp", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost", "-validity", "1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit").redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        // The file is deleted once loaded; the key stays in the in-memory KeyStore.
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as trust store, so this context trusts the self-signed certificate
        // it presents.
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // Each delivered mail lands here as recipient, newline and raw message. It is filled on
        // the server's thread and polled by the test.
        BlockingQueue<String> mails = new LinkedBlockingQueue<>();
        // Port 0 picks a free port on loopback, and requireTLS refuses mail until STARTTLS has
        // succeeded.
        SMTPServer smtp = SMTPServer.port(0).bindAddress(java.net.InetAddress.getLoopbackAddress())
                .startTlsSocketFactory(tls).requireTLS()
                .simpleMessageListener(new org.subethamail.smtp.helper.SimpleMessageListener() {
                    public boolean accept(String from, String to) {
                        return true;
                    }

                    public void deliver(String from, String to, java.io.InputStream data) throws java.io.IOException {
                        mails.add(to + "\n" + new String(data.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }).build();
        smtp.start();
        // The previous default is saved so that finally can restore it for later tests.
        SSLContext before = SSLContext.getDefault();
        SSLContext.setDefault(tls); // the certificate made for localhost is trusted for this run
        System.setProperty("waterman.smtp.host", "localhost");
        System.setProperty("waterman.smtp.port", String.valueOf(smtp.getPortAllocated()));
        try {
            // Robolectric makes a new Application for each test, while ACRA keeps the first one it saw
            ReflectionHelpers.setStaticField(ACRA.class, "mApplication", null);
            // This must follow the reset above; otherwise ACRA would stay bound to an earlier
            // test's Application.
            RuntimeEnvironment.getApplication().onCreate();
            ACRA.getErrorReporter().handleException(new IllegalStateException("boom in the water shop"));
            // ACRA only starts SenderService. The test builds the service and delivers the start
            // command itself so the send actually runs.
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(SenderService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(SenderService.class, start).create().startCommand(0, 1);

            // Waits up to 30 seconds for the server thread to deliver; null means nothing arrived.
            String mail = mails.poll(30, TimeUnit.SECONDS);
            assertNotNull("no mail arrived", mail);
            assertTrue(mail.startsWith("crash.receiver@mail.example"));
            assertTrue(mail.contains("Subject: BUG"));
            // 257 is the version the update tests treat as the app's own, with 256 older and 258
            // newer.
            assertTrue(mail.contains("App Version : 257"));
            assertTrue(mail.contains("Android Version :"));
            assertTrue(mail.contains("boom in the water shop"));
        } finally {
            SSLContext.setDefault(before);
            smtp.stop();
        }
    }

    @Test
    public void fullScreenNoticeStaysAndBackSendsTheAppBack() {
        // setup takes the activity through create, start and resume, and the wait lets the dialog
        // fragment be added.
        FragmentActivity activity = Robolectric.buildActivity(V2FullScreenActivity.class).setup().get();
        waitFor(() -> true);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG);
        // The dialog is not cancelable, so back is handled by the activity, which stays
        // unfinished.
        assertFalse(dialog.isCancelable());
        assertTrue(dialog.getDialog().isShowing());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Each of these screens stays open once launched.
        assertFalse(launch(V2ActActivity.class).isFinishing());
        assertFalse(launch(V2LotteryActivity.class).isFinishing());
    }
}
