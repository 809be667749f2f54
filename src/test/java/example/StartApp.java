/*
 * Drives the app's first two screens in a Robolectric host against a local GateServer. It starts
 * the server and passes its URL and a secret to the app through system properties. It then builds
 * V2StartActivity, prints its visible text and clicks toLogin. It waits for the activity that
 * click starts, builds that activity from its intent and prints its text too, then stops the
 * server.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.activity.V2StartActivity;

import gate.GateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example: Robolectric is the host, the stand-in gate server the backend.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GateServer gate = GateServer.start(0);
        System.setProperty("waterman.gate.url", gate.url());
        System.setProperty("waterman.gate.secret", "local-example-secret");

        Activity start = Robolectric.buildActivity(V2StartActivity.class).setup().get();
        print(start);
        start.findViewById(R.id.toLogin).performClick();
        Intent next = null;
        // Up to 500 rounds of 10 ms, about 5 s. Each round runs pending main-looper tasks, then
        // asks whether the click has started an activity. If none has, next stays null and
        // building the next activity fails.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(start).getNextStartedActivity();
            Thread.sleep(10);
        }
        // The class comes from the intent's component name, and the intent itself is handed to the
        // new activity.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // No signal marks the new screen as ready, so the main looper simply runs for about 1 s
        // (100 rounds of 10 ms).
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        print(main);
        gate.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * A hidden view ends the walk for its whole subtree. Non-empty TextView text prints
     * depth-first, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
