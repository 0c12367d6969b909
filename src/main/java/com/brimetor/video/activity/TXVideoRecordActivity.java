/*
 * Plays a video file already on the device, shows its length as minutes and seconds, and passes
 * the same path on to the publish screen. forward puts the path and a duration in milliseconds
 * into the intent. main reads both back, formats the time and starts playback, and the next button
 * reads the path from the intent again.
 */
package com.brimetor.video.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.brimetor.common.activity.AbsActivity;
import com.brimetor.video.R;

/**
 * 合拍: shows the downloaded source video and its length (the camera recorder is not part of this screen);
 * 下一步 hands that video on to VideoPublishActivity.
 */
public class TXVideoRecordActivity extends AbsActivity {

    public static void forward(Context context, String videoPath, long videoDuration) {
        Intent intent = new Intent(context, TXVideoRecordActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoDuration", videoDuration);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void main() {
        // Whole seconds, rounded down: 125900 ms gives 125 s, shown as "02:05". A missing extra
        // gives 0, shown as "00:00". Minutes are not capped at 59, so 6000 s shows as "100:00".
        long seconds = getIntent().getLongExtra("videoDuration", 0) / 1000;
        ((TextView) findViewById(R.id.duration)).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        videoView.start();
        findViewById(R.id.btn_next).setOnClickListener(v -> VideoPublishActivity.forward(mContext, getIntent().getStringExtra("videoPath")));
    }
}
