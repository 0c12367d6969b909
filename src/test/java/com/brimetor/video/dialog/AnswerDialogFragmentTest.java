/*
 * Checks AnswerDialogFragment, a dialog that shows an answer text for a given number of seconds.
 * It closes on the sure button and on the B key, while other keys such as A leave it open. It also
 * closes once its time runs out.
 */
package com.brimetor.video.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brimetor.AppTest;
import com.brimetor.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class AnswerDialogFragmentTest extends AppTest {

    private static AnswerDialogFragment show(int seconds) {
        AnswerDialogFragment d = new AnswerDialogFragment(Robolectric.setupActivity(FragmentActivity.class), R.style.dialog, "B: 2", seconds);
        d.show();
        return d;
    }

    @Test
    public void showsTheAnswerAndClosesOnSureOnBOrAfterItsTime() {
        AnswerDialogFragment sure = show(60);
        assertEquals("B: 2", ((TextView) sure.findViewById(R.id.git_text)).getText().toString());
        sure.findViewById(R.id.tv_sure).performClick();
        assertFalse(sure.isShowing());
        AnswerDialogFragment key = show(60);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(key.isShowing());
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
        assertFalse(key.isShowing());
        AnswerDialogFragment timed = show(1);
        // Right after the looper is drained the one-second dialog is still open; waitFor then lets
        // its time pass until it closes.
        idle();
        assertTrue(timed.isShowing());
        waitFor(() -> !timed.isShowing());
    }
}
