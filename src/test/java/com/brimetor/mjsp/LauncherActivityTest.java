/*
 * Covers the splash's restore of a stored login. launch always answers getConfig with a success
 * and an empty beautyKey before building the activity. store writes only the named keys from a
 * fixed uid, token, mobile and mid set. next waits until the splash has started something and then
 * takes that intent. The tests cover the three-second timer, the skip button with an incomplete
 * store, and a token the server rejects.
 */
package com.brimetor.mjsp;

import android.content.Intent;
import android.os.Looper;

import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.utils.SpUtil;
import com.brimetor.main.activity.MainActivity;
import com.brimetor.mjsp.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends AppTest {

    private LauncherActivity launch() {
        answer("getConfig", reply(0, "", json("beautyKey", "")));
        return Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * Keys not named in the arguments are removed from the map, so an incomplete store can be
     * built; for example, store("uid", "token", "mobile") saves three values and no mid.
     */
    private static void store(String... keys) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "1");
        map.put("token", "token1");
        map.put("mobile", "13800000001");
        map.put("mid", "m1");
        map.keySet().retainAll(Arrays.asList(keys));
        SpUtil.getInstance().setMultiStringValue(map);
    }

    private Intent next(LauncherActivity activity) {
        ShadowActivity splash = shadowOf(activity);
        // peek leaves the intent in place, so the get that follows returns it.
        waitFor(() -> splash.peekNextStartedActivity() != null);
        return splash.getNextStartedActivity();
    }

    @Test
    public void validStoredLoginIsRestoredAfterThreeSeconds() {
        store("uid", "token", "mobile", "mid");
        answer("getBaseInfo", reply(0, "", json("userNiceName", "Ann", "mid", "m1")));
        LauncherActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // At 2.9 s the splash has sent no getConfig yet; 100 ms more reaches the 3 s mark, and
        // after that it moves on.
        assertNull(call("getConfig"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The restored session is checked by sending the stored token to getBaseInfo.
        assertEquals("token1", call("getBaseInfo").get("token"));
        assertTrue(CommonAppConfig.getInstance().isLogin());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingStoredValueLogsOutOnSkip() {
        store("uid", "token", "mobile");
        LauncherActivity splash = launch();
        // The reply is replaced after the launch, so the config request made on skip gets an error
        // code; the splash must still move on.
        answer("getConfig", reply(1, "busy")); // no config: the splash still moves on
        splash.findViewById(R.id.text_jump).performClick();
        assertNotNull(next(splash));
        // Without a stored mid, no getBaseInfo request is made and the user stays logged out.
        assertNull(call("getBaseInfo"));
        assertFalse(CommonAppConfig.getInstance().isLogin());
    }

    @Test
    public void invalidTokenLogsOut() {
        store("uid", "token", "mobile", "mid");
        answer("getBaseInfo", reply(700, "token invalid"));
        LauncherActivity splash = launch();
        splash.findViewById(R.id.text_jump).performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertFalse(CommonAppConfig.getInstance().isLogin());
        // Code 700 logs the user out and also clears the stored token.
        assertEquals("", SpUtil.getInstance().getMultiStringValue("token")[0]);
    }
}
