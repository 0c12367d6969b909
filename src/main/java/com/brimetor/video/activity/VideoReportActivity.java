/*
 * Sends a written report for the video whose id came with the intent. A blank reason is refused
 * with a toast. Otherwise the text goes to the server, the server's message is shown, and the
 * screen closes when the code is 0.
 */
package com.brimetor.video.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.http.VideoHttpUtil;

/**
 * 举报视频: a reason and a submit.
 */
public class VideoReportActivity extends AbsActivity {

    public static void forward(Context context, String videoId) {
        Intent intent = new Intent(context, VideoReportActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_report;
    }

    @Override
    protected void main() {
        String videoId = getIntent().getStringExtra("videoId");
        EditText input = (EditText) findViewById(R.id.input);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The text is trimmed, so a reason made only of spaces counts as empty.
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show(R.string.video_report_empty);
                return;
            }
            VideoHttpUtil.videoReport(videoId, content, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Shown for success and failure alike. On failure the screen stays open so the
                    // reason can be edited and sent again.
                    ToastUtil.show(msg);
                    if (code == 0) {
                        finish();
                    }
                }
            });
        });
    }
}
