/*
 * Covers VideoInfoEditActivity for video v5. open registers the test on the default EventBus and
 * starts the screen through forward. The picker screens it opens are answered by picks, which
 * hands their extras back as a new intent between pause and resume. publish sets the title and
 * taps publish; on success the screen sends saveEditVideoInfo, posts a VideoChangeEvent that
 * onChange records, and finishes.
 */
package com.brimetor.video.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.*;

import com.brimetor.AppTest;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.event.VideoChangeEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoInfoEditActivityTest extends AppTest {
    private VideoChangeEvent changed;
    private ActivityController<VideoInfoEditActivity> c;
    private VideoInfoEditActivity a;

    @Subscribe
    public void onChange(VideoChangeEvent e) {
        changed = e;
    }

    @After
    public void unregister() {
        // The default bus outlives a single test, so this subscriber is removed after each one.
        EventBus.getDefault().unregister(this);
    }

    private void open() {
        EventBus.getDefault().register(this);
        VideoBean bean = new VideoBean();
        bean.setId("v5");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoInfoEditActivity.forward(host, bean);
        c = Robolectric.buildActivity(VideoInfoEditActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        a = c.get();
    }

    /** The picks of the channel or the topic screen (topic: id, names, new name) arrive. */
    private void picks(String hotIds, String nearIds, String... topic) {
        Intent i = new Intent().putExtra("hotIds", hotIds).putExtra("nearIds", nearIds).putExtra("channelNames", "[Hot]");
        if (topic.length > 0) {
            i.putExtra("topic_id", topic[0]).putExtra("topic_name", topic[1]).putExtra("topic_new_name", topic[2]);
        }
        // The intent is delivered to the running screen, which is paused first, as Android does
        // before onNewIntent.
        c.pause().newIntent(i).resume();
    }

    private void publish(String title) {
        ((EditText) a.findViewById(R.id.input)).setText(title);
        a.findViewById(R.id.btn_pub).performClick();
    }

    /** Taps this picker: the screen started, in edit mode or not. */
    private String picker(int id) {
        a.findViewById(id).performClick();
        // The intent is taken from the application's record of started activities.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getExtras().get("edit");
    }

    @Test
    public void savesThePicksAndPostsTheChange() throws Exception {
        open();
        assertEquals("MyChannelsActivity true", picker(R.id.tv_to_collect));
        picks("[3]", "[]");
        assertEquals("NewTopicActivity true", picker(R.id.tv_public_topic));
        picks("[3]", "[]", "[5, 7]", "#a, #b", "c");
        // The topic text shows the new name with # and then the picked names.
        assertEquals("Hot  > #c#a, #b", ((TextView) a.findViewById(R.id.tv_to_collect)).getText() + " "
                + ((TextView) a.findViewById(R.id.tv_topic_des)).getText());
        answer("saveEditVideoInfo", reply(0, "", "1"));
        publish(" Title ");
        waitForCall("saveEditVideoInfo");
        // Brackets are stripped from the picked lists, so [3] becomes 3 and [5, 7] becomes 5, 7.
        // The title is trimmed, and an empty near list sends an empty value.
        assertEquals("{call=saveEditVideoInfo, hotids=3, nearids=, newtopic=c, title=Title, token=, topicid=5, 7, uid=, videoid=v5}",
                new TreeMap<>(call("saveEditVideoInfo")).toString());
        // The posted event carries the same ids and title, with the new topic c as its topicName.
        assertEquals("{\"videoId\":\"v5\",\"videoTitle\":\"Title\",\"hotId\":\"3\",\"nearId\":\"\","
                + "\"topicId\":\"5, 7\",\"topicName\":\"c\"}", new Gson().toJson(changed));
        assertTrue(a.isFinishing());
    }

    @Test
    public void needsAChannelThenATitle() {
        open();
        publish("Title");
        assertEquals("请选择一个频道分类", ShadowToast.getTextOfLatestToast());
        // Both lists empty still counts as no channel; a single near id is enough.
        picks("[]", "[]");
        publish("Title");
        assertEquals("请选择一个频道分类", ShadowToast.getTextOfLatestToast());
        picks("[]", "[7]");
        publish(" ");
        // A blank title is rejected before any request is sent.
        assertEquals(a.getString(R.string.video_title_empty), ShadowToast.getTextOfLatestToast());
        answer("saveEditVideoInfo", reply(1, "refused"));
        publish("Title");
        waitForCall("saveEditVideoInfo");
        // On an error code the message is toasted, no event is posted and the screen stays open.
        assertEquals("7 refused", call("saveEditVideoInfo").get("nearids") + " " + ShadowToast.getTextOfLatestToast());
        assertNull(changed);
        assertFalse(a.isFinishing());
    }
}
