/*
 * Follows a recorded video from TXVideoRecordActivity through to publication. The next button
 * starts VideoPublishActivity with the video path, the channel and topic picks arrive as a new
 * intent, and publishing sends saveUploadVideoInfo. The id in the reply opens VideoPlayActivity
 * for the new video, and the publish screen finishes.
 */
package com.brimetor.video.activity;

import android.content.Intent;
import android.widget.EditText;

import com.brimetor.AppTest;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.TreeMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoPublishActivityTest extends AppTest {

    @Test
    public void publishesTheRecordedVideoWithThePicksThenPlaysIt() {
        TXVideoRecordActivity record = Robolectric.buildActivity(TXVideoRecordActivity.class,
                new Intent().putExtra("videoPath", "/v.mp4")).setup().get();
        record.findViewById(R.id.btn_next).performClick();
        ActivityController<VideoPublishActivity> c = Robolectric.buildActivity(VideoPublishActivity.class,
                shadowOf(record).getNextStartedActivity()).setup();
        VideoPublishActivity a = c.get();
        // The activity is paused around the new intent, as Android does when it delivers
        // onNewIntent.
        c.pause().newIntent(new Intent().putExtra("hotIds", "[3]").putExtra("nearIds", "[8, 9]").putExtra("channelNames", "[Hot, A]")
                .putExtra("topic_id", "[5]").putExtra("topic_name", "#cat").putExtra("topic_new_name", "dog")).resume();
        answer("saveUploadVideoInfo", reply(0, "", json("id", "v7")));
        ((EditText) a.findViewById(R.id.input)).setText("Hi");
        a.findViewById(R.id.btn_pub).performClick();
        waitForCall("saveUploadVideoInfo");
        // The recorded path goes out as href and brackets are dropped from the ids. The new topic
        // is sent, but the picked topic name is not.
        assertEquals("{call=saveUploadVideoInfo, hotids=3, href=/v.mp4, nearids=8, 9, newtopic=dog, title=Hi, token=, topicid=5, uid=}",
                new TreeMap<>(call("saveUploadVideoInfo")).toString());
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName() + " v7", play.getComponent().getClassName() + " "
                + play.<VideoBean>getParcelableExtra("videoBean").getId());
        assertTrue(a.isFinishing());
    }
}
