/*
 * Drives MyChannelsActivity through picking channels and finishing. open() stubs a hot list with
 * ids 3 and 4 and a near list with id 7, then launches the screen with topic extras and an edit
 * flag. It waits until both list requests have gone out before anything is tapped. tap() lays out
 * a list so that a row holder exists, then clicks that row. finish() presses the finish button and
 * returns the intent it started, and sent() flattens that intent's five extras into one string so
 * a single assert can check them all.
 */
package com.brimetor.main.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimetor.AppTest;
import com.brimetor.main.R;
import com.brimetor.video.activity.VideoInfoEditActivity;
import com.brimetor.video.activity.VideoPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyChannelsActivityTest extends AppTest {
    /**
     * The activity under test; each open() replaces it.
     */
    private MyChannelsActivity a;

    private void open(boolean edit) {
        // Hot rows 0 and 1 carry ids 3 and 4 and near row 0 carries id 7, so a tap on hot 0 and
        // near 0 should send [3] and [7].
        answer("getHotTitleList", reply(0, "", list(json("id", "3", "name", "H3"), json("id", "4", "name", "H4"))));
        answer("getNearTitleList", reply(0, "", list(json("id", "7", "name", "N7"))));
        // as RouteUtil.forwardCollect (ARouter keeps the first test's app)
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MyChannelsActivity.class)
                .putExtra("topic_id", "t1").putExtra("topic_name", "Topic").putExtra("edit", edit);
        // setup() takes the activity through create, start and resume, so the list requests begin
        // before this returns.
        a = Robolectric.buildActivity(MyChannelsActivity.class, route).setup().get();
        // Both requests must exist before settle() delivers their replies; otherwise the lists may
        // still be empty when tap() looks for a row.
        waitFor(() -> call("getHotTitleList") != null && call("getNearTitleList") != null);
        settle();
    }

    private void tap(int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Measuring and laying out with an exact 1000 px box makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition returns null and the click throws.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Intent finish() {
        a.findViewById(R.id.tv_select_finish).performClick();
        // Null when the click started nothing, which the refused cases rely on.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String sent(Intent i) {
        // An absent extra joins in as "null", so matching the expected string also proves every
        // extra was sent.
        return i.getStringExtra("hotIds") + i.getStringExtra("nearIds") + i.getStringExtra("channelNames")
                + i.getStringExtra("topic_id") + i.getStringExtra("topic_name");
    }

    @Test
    public void picksGoOnToPublish() {
        open(false);
        assertEquals("选择分类", a.getActionBar().getTitle().toString());
        tap(R.id.recyclerView_hot, 0);
        tap(R.id.recyclerView_near, 0);
        Intent next = finish();
        assertEquals(VideoPublishActivity.class.getName(), next.getComponent().getClassName());
        // Hot ids [3], near ids [7], names in hot-then-near order, then the topic id and name
        // carried over from the launch intent.
        assertEquals("[3][7][H3, N7]t1Topic", sent(next));
        assertTrue(a.isFinishing());
    }

    @Test
    public void atLeastOnePickAndEditGoesBackToTheEditScreen() {
        // The lists are static and outlive a test, so both are cleared to make this launch start
        // with no loaded data.
        MyChannelsActivity.hotClassifyList = MyChannelsActivity.nearClassifyList = null;
        answer("getHotTitleList", reply(1, "busy"));
        answer("getNearTitleList", reply(1, "busy"));
        a = Robolectric.buildActivity(MyChannelsActivity.class).setup().get();
        waitFor(() -> call("getNearTitleList") != null);
        settle();
        // With both lists refused and no data, finish starts nothing.
        assertNull(finish()); // no list has arrived
        // Edit is true from here, so a valid finish should lead to VideoInfoEditActivity instead
        // of the publish screen.
        open(true);
        assertNull(finish());
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        tap(R.id.recyclerView_hot, 1);
        // The second tap on hot row 1 undoes the first, so the hot ids come out as an empty [].
        tap(R.id.recyclerView_hot, 1);
        tap(R.id.recyclerView_near, 0);
        Intent next = finish();
        assertEquals(VideoInfoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[][7][N7]t1Topic", sent(next));
        // The near pick was sent, yet its item is no longer selected, so the selections are
        // cleared once they have been passed on.
        assertFalse(MyChannelsActivity.nearClassifyList.get(0).isSelect());
    }
}
