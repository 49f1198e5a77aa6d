/*
 * Starts every activity that answers the home screen's MAIN/LAUNCHER intent, runs it through a
 * full Robolectric setup with that intent, and prints its label, class name and every TextView
 * text in its window. Log output goes to stdout, so lines from the app and the ad stubs appear
 * between the printed texts. Nothing is asserted. The run fails only if a launcher class cannot be
 * loaded or is not an Activity, or if starting one throws.
 */
package com.lorderia.lorderia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app in its host, Robolectric: opens each launcher screen as the home screen would and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, including the ad stubs' log lines, to the console in
        // order with the printed screen texts.
        ShadowLog.stream = System.out;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // Class.forName throws if the manifest names a class that is not on the test
            // classpath, and asSubclass throws if that class is not an Activity.
            Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // Keeps the launcher action and category and adds an explicit component, so each
            // screen receives the same intent a home-screen tap would give it.
            Intent intent = new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // setup() runs create, start, postCreate, resume and visible, so the layout is
            // inflated and attached before it is walked.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("== " + info.loadLabel(activity.getPackageManager()) + ": " + info.activityInfo.name);
            print(activity.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth-first in child order. Any TextView subclass such as a Button is
     * printed, and leaves of other kinds are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            // isShown is false when this view or any ancestor is not VISIBLE, so texts in views
            // that start GONE or INVISIBLE get the marker.
            System.out.println((view.isShown() ? "   " : "   (shown later) ") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
