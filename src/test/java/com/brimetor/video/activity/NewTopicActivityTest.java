/*
 * Covers NewTopicActivity, opened through forward from a host activity with channel ids, channel
 * names and an edit flag. It loads topics from getTopicList one page at a time, filters them by a
 * search key, lets several be picked and, on finish, starts the next screen with the picks. finish
 * types a new topic, taps finish and returns the started class and its extras as one string, or
 * null if nothing was started.
 */
package com.brimetor.video.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brimetor.AppTest;
import com.brimetor.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NewTopicActivityTest extends AppTest {
    private NewTopicActivity a;

    private void open(boolean edit) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewTopicActivity.forward(host, "[3]", "[]", "[Hot]", edit);
        a = Robolectric.buildActivity(NewTopicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Types a new topic and finishes: the screen started and what it was sent. */
    private String finish(String newTopic) {
        ((EditText) a.findViewById(R.id.et_new_key)).setText(newTopic);
        a.findViewById(R.id.tv_select_finish).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The package is cut off the class name. The extras follow in this order: hot ids, near
        // ids and channel names run together, then topic ids, then topic names, then a bar and the
        // new topic.
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("hotIds")
                + i.getStringExtra("nearIds") + i.getStringExtra("channelNames") + " " + i.getStringExtra("topic_id")
                + " " + i.getStringExtra("topic_name") + "|" + i.getStringExtra("topic_new_name");
    }

    @Test
    public void picksTopicsOfAllPagesForTheEditScreen() {
        Object[] page = new Object[20];
        for (int i = 0; i < 20; i++) {
            page[i] = json("id", "" + i, "name", "t" + i);
        }
        // A full page of 20 means that scrolling to its end requests page 2.
        answer("getTopicList", reply(0, "", list(page)));
        open(true);
        assertEquals("添加话题", a.getActionBar().getTitle().toString());
        RecyclerView rv = (RecyclerView) ((ViewGroup) a.findViewById(R.id.refreshView)).getChildAt(0);
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        answer("getTopicList", reply(0, "", list()));
        rv.scrollToPosition(19);
        // Page 2 is empty, so the list keeps its 20 topics and position 19 is still there to tap.
        waitFor(() -> "2".equals(call("getTopicList").get("p")));
        settle();
        rv.findViewHolderForAdapterPosition(19).itemView.performClick();
        // Edit mode leads to VideoInfoEditActivity. The channel extras pass through, the ids are
        // [0, 19], the names are joined as #t0, #t19, and the new topic follows.
        assertEquals("VideoInfoEditActivity [3][][Hot] [0, 19] #t0, #t19|new", finish("new"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchesByKeyAndNeedsAPickOrANewTopic() {
        answer("getTopicList", reply(0, "", list()));
        open(false);
        waitForCall("getTopicList");
        ((EditText) a.findViewById(R.id.et_key)).setText(" ca ");
        // The key is sent trimmed, and a new search restarts from page 1.
        waitFor(() -> "ca".equals(call("getTopicList").get("key")));
        assertEquals("1", call("getTopicList").get("p"));
        // With no pick and a blank new topic, nothing starts and a toast asks for a choice.
        assertNull(finish("  "));
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        // Outside edit mode the next screen is VideoPublishActivity. The new topic is passed
        // untrimmed while the ids are empty.
        assertEquals("VideoPublishActivity [3][][Hot] [] | dog ", finish(" dog "));
    }
}
