/*
 * Runs the app from its launcher intent and prints where it lands. The splash is built and shown,
 * the main looper's clock is moved three seconds ahead, and then real time passes in 50 ms steps
 * while the looper is drained, until the splash has started another activity. That activity is
 * built from the captured intent and given two more seconds. Its class, the login state with uid
 * and its visible texts are then printed, with texts flattening a view tree depth-first into one
 * line.
 */
package com.brimetor.mjsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetor.common.CommonAppConfig;
import com.brimetor.mjsp.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (scripts/start.sh): launches the app the way Android does, against the server
 * stand-in, lets the splash run its course and prints the screen it reaches and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = null;
        // The loop runs at most 200 rounds of 50 ms, about ten seconds of wall time, so that work
        // done off the main thread can post back; it stops at the first started activity.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash started no screen");
        }
        // The intent names the class only as a string, so it is loaded and narrowed to Activity
        // before Robolectric can build it.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(screen, next).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Reached: " + screen.getSimpleName()
                + (CommonAppConfig.getInstance().isLogin() ? " (logged in as " + CommonAppConfig.getInstance().getUid() + ")" : " (logged out)"));
        System.out.println("It shows: " + texts(main.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // A hidden view drops its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        } else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            sb.append('<').append(view.getResources().getResourceEntryName(view.getId())).append("> ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
