/*
 * Opens MyTXLivePusherActivity through its own forward() from a host activity and checks its
 * title. It also checks that starting a push without a licence is refused and writes exactly one
 * log line under the push tag.
 */
package com.brimetor.main.activity.txlive;

import android.app.Activity;

import com.brimetor.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyTXLivePusherActivityTest extends AppTest {

    @Test
    public void pushWithoutLicenceIsRefusedAndLogged() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyTXLivePusherActivity.forward(host);
        ActivityController<MyTXLivePusherActivity> live = Robolectric.buildActivity(MyTXLivePusherActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        assertEquals("直播", live.get().getActionBar().getTitle().toString());
        // The count must be exactly one, so a second push attempt during startup would also fail
        // this test.
        assertEquals(1, ShadowLog.getLogsForTag("直播推流-->").size());
        assertEquals("startRTMPPush: license 校验失败", ShadowLog.getLogsForTag("直播推流-->").get(0).msg);
        // destroy() runs the rest of the lifecycle once the checks are done.
        live.destroy();
    }
}
