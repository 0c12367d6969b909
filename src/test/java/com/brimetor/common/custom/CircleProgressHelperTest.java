/*
 * Checks CircleProgressHelper's status codes and completion count through pause, resume, position
 * changes, playback end and cancel. A paused Choreographer that the test advances by hand drives
 * the frames.
 */
package com.brimetor.common.custom;

import android.os.Looper;

import com.brimetor.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CircleProgressHelperTest extends AppTest {
    private int completions;

    /** Moves the clock on in 100 ms frames. */
    private static void pass(long ms) {
        // One 100 ms idleFor per step, so each step delivers one frame at the 100 ms frame delay.
        // ms is rounded up to whole steps: 1200 gives 12 steps.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void pausesResumesAndRestartsByTheRules() {
        // Paused, with a 100 ms delay, so frames come only when pass moves the clock.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        CircleProgressHelper helper = new CircleProgressHelper(new CircleProgressBar(RuntimeEnvironment.getApplication()));
        helper.setListener(() -> completions++);
        helper.start();
        helper.onVideoPause();
        assertEquals(1, helper.getStatus());
        helper.onPositionChange(0);
        assertEquals(0, helper.getStatus());
        // the end of a playback holds it until a forward move
        helper.onPlayComplete();
        helper.onVideoResume();
        helper.onPositionChange(0);
        assertEquals(4, helper.getStatus());
        helper.onPositionChange(1);
        assertEquals(0, helper.getStatus());
        // back pauses; the furthest position reached counts as staying put
        helper.onPositionChange(0);
        assertEquals(1, helper.getStatus());
        helper.onPositionChange(1);
        assertEquals(0, helper.getStatus());

        // 30 s running, then 60 s paused that must not count, then 29 s more gives 59 s and no
        // completion. 1.2 s more gives 60.2 s and exactly one completion, with status 2.
        pass(30000);
        helper.onVideoPause();
        pass(60000);
        helper.onVideoResume();
        pass(29000);
        assertEquals(0, completions);
        pass(1200);
        assertEquals(1, completions);
        assertEquals(2, helper.getStatus());

        // after completion or cancel only a forward move starts again, from zero
        helper.onVideoResume();
        helper.onPositionChange(1);
        assertEquals(2, helper.getStatus());
        helper.onPositionChange(2);
        // 30 s of progress, then cancel. 60 s after the cancel adds nothing, and moving to
        // position 3 restarts from zero: 59 s gives no second completion and 1.2 s more gives it.
        pass(30000);
        helper.cancel();
        helper.onVideoResume();
        helper.onPositionChange(2);
        pass(60000);
        assertEquals(3, helper.getStatus());
        helper.onPositionChange(3);
        pass(59000);
        assertEquals(1, completions);
        pass(1200);
        assertEquals(2, completions);
    }
}
