/*
 * Plays one video passed in as a parcelled VideoBean, looping it. The cover image stays up until
 * the player is ready and is then hidden. The share button gives the same bean to the share dialog
 * through the dialog's arguments.
 */
package com.brimetor.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brimetor.common.glide.ImgLoader;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.dialog.VideoAttendShareDialogFragment;

/**
 * 视频播放: plays one video; its share button opens the share sheet.
 */
public class VideoPlayActivity extends AbsVideoPlayActivity {
    private VideoBean mVideoBean;

    /**
     * The bean travels as a Parcelable, so main receives every field that VideoBean writes to the
     * parcel.
     */
    public static void forward(Context context, VideoBean bean) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void main() {
        mVideoBean = getIntent().getParcelableExtra("videoBean");
        // With no bean there is nothing to play, so the screen closes before any view is touched.
        if (mVideoBean == null) {
            finish();
            return;
        }
        ImageView cover = (ImageView) findViewById(R.id.cover);
        ImgLoader.display(mContext, mVideoBean.getThumbs(), cover);
        ((TextView) findViewById(R.id.title)).setText(mVideoBean.getTitle());
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // The listener is set before the path so that it is already in place when preparation
        // finishes. Hiding the cover only here keeps the thumbnail on screen while the stream
        // loads.
        videoView.setOnPreparedListener(mp -> {
            cover.setVisibility(View.GONE);
            mp.setLooping(true);
        });
        videoView.setVideoPath(mVideoBean.getHref());
        videoView.start();
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            VideoAttendShareDialogFragment fragment = new VideoAttendShareDialogFragment();
            Bundle bundle = new Bundle();
            // The bean goes into the fragment's arguments under the key "videoBean", the same key
            // forward uses for the intent.
            bundle.putParcelable("videoBean", mVideoBean);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "VideoAttendShareDialogFragment");
        });
    }
}
