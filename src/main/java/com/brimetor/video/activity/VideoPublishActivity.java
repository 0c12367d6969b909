/*
 * Collects a title plus channel and topic picks for a video path, publishes the video, and opens
 * the result in the player. The picks arrive as intent extras. onNewIntent stores the new intent
 * and reloads the picks, and onResume, which Android calls after it, redraws the channel and topic
 * labels. publishVideo checks that some channel and a title are present, strips list brackets from
 * the ids and posts them. On success the returned video opens in VideoPlayActivity and this screen
 * finishes. onDestroy cancels a publish request that is still running.
 */
package com.brimetor.video.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.DialogUitl;
import com.brimetor.common.utils.RouteUtil;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.common.utils.WordUtil;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.http.VideoHttpUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 视频发布: the picks of the channel and topic screens arrive as intent extras; publishes the
 * video at the "videoPath" extra with a title, then plays it.
 */
public class VideoPublishActivity extends AbsActivity implements View.OnClickListener {

    private EditText mInput;
    private TextView tv_to_collect, tv_topic_des;
    private Dialog mLoading;
    private String mVideoPath;
    /**
     * The picks may hold bracketed lists such as "[3,7]", whose brackets are stripped before
     * display or sending. Any of them may be null until a pick is made.
     */
    String topicId, topicName, topic_New_Name, classifyName, classifyHotId, classifyNearId;

    public static void forward(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_info_edit;
    }

    /**
     * setIntent makes later getIntent calls see the new intent. readPicks overwrites every pick
     * field, so an extra missing from the new intent resets its field to null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readPicks(intent);
    }

    private void readPicks(Intent intent) {
        topicId = intent.getStringExtra("topic_id");
        topicName = intent.getStringExtra("topic_name");
        topic_New_Name = intent.getStringExtra("topic_new_name");
        classifyName = intent.getStringExtra("channelNames");
        classifyHotId = intent.getStringExtra("hotIds");
        classifyNearId = intent.getStringExtra("nearIds");
    }

    @Override
    protected void main() {
        // A missing path becomes an empty string, so the publish request sends "" rather than
        // null.
        mVideoPath = getIntent().getStringExtra("videoPath");
        if (mVideoPath == null) {
            mVideoPath = "";
        }
        readPicks(getIntent());
        tv_to_collect = (TextView) findViewById(R.id.tv_to_collect);
        tv_topic_des = (TextView) findViewById(R.id.tv_topic_des);
        tv_to_collect.setOnClickListener(this);
        findViewById(R.id.tv_public_topic).setOnClickListener(this);
        findViewById(R.id.btn_pub).setOnClickListener(this);
        TextView num = (TextView) findViewById(R.id.num);
        mInput = (EditText) findViewById(R.id.input);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50; for example, 12 characters shows "12/50".
                num.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only leading and trailing brackets are removed, so "[Food,Travel]" is shown as
        // "Food,Travel  >".
        if (classifyName != null) {
            tv_to_collect.setText(StringUtils.strip(classifyName, "[]") + "  >");
        }
        // A new topic is shown with a leading "#", followed by any chosen topic name. With
        // neither, the label is cleared to "".
        String topics = TextUtils.isEmpty(topic_New_Name) ? "" : "#" + topic_New_Name;
        if (topicName != null) {
            topics += topicName;
        }
        tv_topic_des.setText(topics);
    }

    @Override
    protected void onDestroy() {
        // Cancels a publish request that is still running, using the tag that saveUploadVideoInfo
        // posts under.
        VideoHttpUtil.cancel("saveUploadVideoInfo");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_pub) {
            publishVideo();
        } else if (i == R.id.tv_to_collect) {
            // Passes the current picks to the channel screen so it can start from them.
            RouteUtil.forwardCollect(topicId, topicName, classifyHotId, classifyNearId, classifyName, false);
        } else if (i == R.id.tv_public_topic) {
            NewTopicActivity.forward(mContext, classifyHotId, classifyNearId, classifyName, false);
        }
    }

    private void publishVideo() {
        // StringUtils.strip returns null for null input, so an unpicked id list stays null and
        // TextUtils.isEmpty treats it as empty below.
        String hotIds = StringUtils.strip(classifyHotId, "[]");
        String nearIds = StringUtils.strip(classifyNearId, "[]");
        // Either a hot or a near channel is enough; publishing stops only when both are empty.
        if (TextUtils.isEmpty(hotIds) && TextUtils.isEmpty(nearIds)) {
            ToastUtil.show(R.string.video_channel_empty);
            return;
        }
        String title = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(R.string.video_title_empty);
            return;
        }
        // The loading dialog created here is dismissed in the callback's onFinish.
        String newTopicId = StringUtils.strip(topicId, "[]");
        mLoading = DialogUitl.loadingDialog(mContext, WordUtil.getString(R.string.video_pub_ing));
        mLoading.show();
        // Null ids and names are sent as "" so the request never carries null values.
        VideoHttpUtil.saveUploadVideoInfo(title, mVideoPath,
                hotIds == null ? "" : hotIds,
                nearIds == null ? "" : nearIds,
                newTopicId == null ? "" : newTopicId,
                topic_New_Name == null ? "" : topic_New_Name,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and a non-empty info array, whose first element is
                        // parsed as the published VideoBean. Otherwise the server's message is
                        // shown and the screen stays open for a retry.
                        if (code == 0 && info.length > 0) {
                            ToastUtil.show(R.string.video_pub_success);
                            VideoPlayActivity.forward(mContext, JSON.parseObject(info[0], VideoBean.class));
                            finish();
                        } else {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                    }
                });
    }
}
