/*
 * Covers AnswerQuestionDialogFragment. ask shows a four-option question on one host shared within
 * a test, sets the Constants statics the dialog reads, picks a position and confirms; when
 * closeFirst is set it also taps close straight after. A right answer sends submitAns, or
 * submitAdAns for an ad question, while a wrong one dismisses the dialog with a toast.
 * Constants.ans_btns holds the positions chosen for the current question as a comma-terminated
 * list and is emptied once the answer is right.
 */
package com.brimetor.video.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimetor.AppTest;
import com.brimetor.common.Constants;
import com.brimetor.common.event.AdAnswerEvent;
import com.brimetor.video.R;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static org.junit.Assert.*;

public class AnswerQuestionDialogFragmentTest extends AppTest {
    private FragmentActivity host;
    private AdAnswerEvent adAnswer;
    private boolean closeFirst;

    @Subscribe
    public void onAdAnswer(AdAnswerEvent e) {
        adAnswer = e;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Asks question servid (B right), picks the option at this position (-1: none), confirms. */
    private AnswerQuestionDialogFragment ask(String servid, boolean ad, int position) {
        if (host == null) {
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        Constants.servid = servid;
        // ans_mytimes is sent as the time parameter.
        Constants.ans_mytimes = "12";
        Bundle args = new Bundle();
        args.putString("servid", servid);
        // Options a to d carry 1 to 4 and the answer field is 1; in these tests a pick at position
        // 1 is the one accepted.
        for (int i = 0; i < 4; i++) {
            args.putString("option_" + (char) ('a' + i), String.valueOf(i + 1));
        }
        args.putString("answer", "1");
        args.putString("option_vides_id", "v1");
        args.putBoolean("is_ad", ad);
        AnswerQuestionDialogFragment f = new AnswerQuestionDialogFragment();
        f.setArguments(args);
        f.show(host.getSupportFragmentManager(), "q");
        idle();
        RecyclerView options = f.getDialog().findViewById(R.id.rv_ask);
        assertEquals(4, options.getAdapter().getItemCount());
        if (position >= 0) {
            options.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        f.getDialog().findViewById(R.id.tv_sure).performClick();
        // Tapping close right after confirming means the reply arrives after the question is
        // already gone.
        if (closeFirst) {
            f.getDialog().findViewById(R.id.imagex).performClick();
            idle();
        }
        settle();
        return f;
    }

    @Test
    public void rightAnswerIsSubmittedAndOpensTheRewardBox() {
        Constants.servid1 = "";
        answer("submitAns", reply(0, "+5", json("credittype", "blue")));
        ask("s1", false, 1);
        // ans_btns is sent as 1, the single position picked; videoid is sent only for a non-ad
        // question.
        assertEquals("{ans=1, ans_btns=1,, call=submitAns, servid=s1, time=12, token=, uid=, videoid=v1}",
                new TreeMap<>(call("submitAns")).toString());
        TaskBoxDialogFragmentVideo box = (TaskBoxDialogFragmentVideo) host.getSupportFragmentManager().findFragmentByTag("taskBoxDialogFragment");
        TextView reward = box.getDialog().findViewById(R.id.text_get_no);
        assertEquals("+5", reward.getText().toString());
        // A blue credit type colours the reward text with color_ff1a64ff.
        assertEquals(host.getResources().getColor(R.color.color_ff1a64ff), reward.getCurrentTextColor());
        assertEquals("", Constants.ans_btns);
        box.dismiss();
        closeFirst = true;
        answerDelay = 300; // the question is closed before its answer comes
        // Even though the dialog is gone, the delayed reply still opens the reward box.
        assertFalse(ask("s4", false, 1).isAdded());
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("taskBoxDialogFragment") != null);
    }

    @Test
    public void keepsTheChoicesPerQuestionUntilRight() {
        EventBus.getDefault().register(this);
        // servid1 and ans_btns describe choices made on another question, s0. Asking s2 starts its
        // list afresh, so after the wrong pick only 3, remains.
        Constants.servid1 = "s0";
        Constants.ans_btns = "2,";
        assertFalse(ask("s2", true, 3).isAdded());
        assertEquals("回答错误,请再观看一段时间后答题 3,", ShadowToast.getTextOfLatestToast() + " " + Constants.ans_btns);
        answer("submitAdAns", reply(0, "+2", json("credittype", "powder")));
        ask("s2", true, 1);
        // The second try on the same question sends both positions, 3,1,.
        assertEquals("{ans=1, ans_btns=3,1,, call=submitAdAns, servid=s2, time=12, token=, uid=}", new TreeMap<>(call("submitAdAns")).toString());
        // Credit type powder comes out as event type 2, and the list is empty again.
        assertEquals("+2 2 ", adAnswer.getOpenReward() + " " + adAnswer.getType() + " " + Constants.ans_btns);
        assertTrue(ask("s3", true, -1).isAdded());
        // Confirming with nothing picked keeps the dialog open and asks for an answer.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
    }
}
