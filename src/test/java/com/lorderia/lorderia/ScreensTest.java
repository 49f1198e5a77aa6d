/*
 * Runs each screen's flow once for each app copy, loading the activity classes by name under that
 * copy's package while sharing one R. Each test builds a screen, drives the main looper (waiting
 * in real time where the screen works on a background thread) and checks visibility, texts and
 * started intents. It also counts the log lines that the ad stubs write under their own tags. The
 * shown helpers do the polling (runWhile, runUntilFinished), pop started intents (assertOpened)
 * and open and tear down a screen beforehand (leave).
 */
package com.lorderia.lorderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaredrummler.android.device.DeviceName;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The jobs of both copies; aapt gives their R classes the same ids. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> copies() {
        // Each row becomes the single constructor argument, and "{0}" puts the package name into
        // each test's display name.
        return Arrays.asList(new Object[][] {{"com.lorderia.lorderia"}, {"com.solretec.golid"}});
    }

    private final String copy;

    public ScreensTest(String copy) {
        this.copy = copy;
    }

    /**
     * Joins the copy's package and the simple name, so copy "a.b" with "VerifyRootActivity" loads
     * a.b.VerifyRootActivity.
     */
    private Class<? extends Activity> screen(String name) throws ClassNotFoundException {
        return Class.forName(copy + "." + name).asSubclass(Activity.class);
    }

    /** Runs the main looper while a screen's background thread climbs, as long as the condition holds. */
    private static void runWhile(BooleanSupplier condition) throws InterruptedException {
        // This is a wall-clock cap of 90 s. If the condition still holds then, the loop just stops
        // and the caller's assertions decide.
        long deadline = System.currentTimeMillis() + 90_000;
        while (condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idle() runs work already posted to the main thread, such as UI updates from the
            // screen's thread, and the 50 ms sleep lets that thread move on in real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Drains anything posted between the last check and the loop's exit, so callers see the
        // final state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the screen's background thread finishes the screen. */
    private static void runUntilFinished(Activity activity) throws InterruptedException {
        runWhile(() -> !activity.isFinishing());
        // Fails here if the 90 s cap ran out before the screen finished.
        assertTrue(activity.isFinishing());
    }

    private void assertOpened(Activity from, String name) throws ClassNotFoundException {
        // getNextStartedActivity removes the oldest started intent, so repeated calls check later
        // starts. If nothing was started it returns null, and getComponent then throws.
        assertEquals(screen(name).getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the screen and leaves it at once; its ads and logs are dropped. */
    private void leave(String name) throws ClassNotFoundException {
        // The controller is kept so the screen can be taken through its whole teardown.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen(name)).setup();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the log lines the left screen wrote, so the counts in a test cover only the
        // screen built after it.
        ShadowLog.clear();
    }

    private static int logs(String tag) {
        // Counts only entries whose tag matches exactly.
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void launcherOpensVerifyScreenWithDeviceInfo() throws Exception {
        // Both copies are queried under the same application package, so they differ only in the
        // Java package of their classes, which the prefix check below picks out.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.lorderia.lorderia");
        String launcher = null;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // If several launcher activities matched, the last one would be kept, and the
            // assertion below requires it to be this copy's VerifyRootActivity.
            if (info.activityInfo.name.startsWith(copy + ".")) {
                launcher = info.activityInfo.name;
            }
        }
        assertEquals(screen("VerifyRootActivity").getName(), launcher);
        Activity activity = Robolectric.buildActivity(screen("VerifyRootActivity"), main).setup().get();
        // The device-name library and the Build fields both read the device that Robolectric
        // emulates, so the expected texts come from the same source as the screen's.
        assertEquals(DeviceName.getDeviceName(), ((TextView) activity.findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT,
                ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        // Waits for the screen to finish so that its background thread does not run on into the
        // next test.
        runUntilFinished(activity);
    }

    @Test
    public void verifyShowsInfoAtHalfAndOpensResult() throws Exception {
        // Opening and leaving a screen first lets the later checks show that the destroyed
        // screen's thread starts no second screen.
        leave("VerifyRootActivity");
        long start = System.currentTimeMillis();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen("VerifyRootActivity")).setup();
        Activity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.lay_info).getVisibility());
        // Stops polling when the info block appears, or when the screen finishes without showing
        // it.
        runWhile(() -> activity.findViewById(R.id.lay_info).getVisibility() == View.GONE && !activity.isFinishing());
        // The bound is half a second under the 30 s that ten 3 s steps take.
        assertTrue(System.currentTimeMillis() - start >= 29_500); // 50 is the tenth step of 3 s
        runUntilFinished(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cic_lay_one).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_cic_two).getVisibility());
        assertOpened(activity, "RootResultActivity");
        // The started-intent queue is shared by all activities, so null here means neither
        // instance started a second screen.
        assertNull(shadowOf(activity).getNextStartedActivity()); // not by the screen left at once
        assertEquals(2, logs("InterstitialAd"));
        assertEquals(2, logs("StartAppAd"));
        assertEquals(3, logs("AdView")); // loaded on create and at 50, resumed
        controller.pause().stop().destroy();
        // Teardown adds the paused and destroyed lines, which takes the count from 3 to 5.
        assertEquals(5, logs("AdView"));
    }

    @Test
    public void resultShowsStartAfterTwoSecondsAndOpensProgress() throws Exception {
        Activity activity = Robolectric.buildActivity(screen("RootResultActivity")).setup().get();
        View start = activity.findViewById(R.id.btn_start_test);
        assertEquals(View.INVISIBLE, start.getVisibility());
        // idleFor advances the main looper's simulated clock and runs the delayed posts due within
        // 2 s, so no real waiting happens here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(1, logs("InterstitialAd"));
        assertEquals(1, logs("StartAppAd"));
        start.performClick();
        assertOpened(activity, "StartRootActivity");
        // Tapping start both opens the next screen and closes this one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressClimbsWithStatusTextsAndOpensThankYou() throws Exception {
        leave("StartRootActivity");
        Activity activity = Robolectric.buildActivity(screen("StartRootActivity")).setup().get();
        ProgressBar pb = activity.findViewById(R.id.pb);
        // The touch is consumed, yet the progress stays 0, so touching the bar does not move it.
        assertTrue(pb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(0, pb.getProgress());
        final List<String> texts = new ArrayList<>();
        // One watcher on both texts records every change in the order it happens, mixing percent
        // and status updates in a single list.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        };
        ((TextView) activity.findViewById(R.id.txt_root_status)).addTextChangedListener(watcher);
        ((TextView) activity.findViewById(R.id.txt_root_percent)).addTextChangedListener(watcher);
        runUntilFinished(activity);
        List<String> statuses = Arrays.asList("Preparing the device for Root", "Downloading a compatiable Root",
                "Safe rooting your device, Please be patience");
        List<String> expected = new ArrayList<>();
        // The trace gives 5%, 10%, 15%, 20%, the first status, then 25% to 40% and the second
        // status, then 45% to 60% and the third status, then 65% to 100%. That is 23 entries, with
        // each status coming right after its percent, and none at 80 or 100.
        for (int i = 5; i <= 100; i += 5) {
            expected.add(i + "%");
            if (i % 20 == 0 && i < 80) {
                expected.add(statuses.get(i / 20 - 1));
            }
        }
        // Comparing the whole list in order fails on any extra, missing, repeated or reordered
        // text.
        assertEquals(expected, texts);
        assertEquals(100, pb.getProgress());
        assertEquals("100%", ((TextView) activity.findViewById(R.id.txt_root_percent)).getText().toString());
        // Four interstitial and four StartApp log lines are written during the climb.
        assertEquals(4, logs("InterstitialAd"));
        assertEquals(4, logs("StartAppAd"));
        assertOpened(activity, "ThankyouActivity");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thankYouSharesAndGoesBackToMain() throws Exception {
        Activity activity = Robolectric.buildActivity(screen("ThankyouActivity")).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Root Checker", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\nLet me recommend you this application\n\n"
                + "https://play.google.com/store/apps/details?id=com.lorderia.lorderia \n\n", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing leaves the screen open, and only the second button closes it and reopens the
        // verify screen.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_mack_main).performClick();
        assertTrue(activity.isFinishing());
        assertOpened(activity, "VerifyRootActivity");
    }
}
