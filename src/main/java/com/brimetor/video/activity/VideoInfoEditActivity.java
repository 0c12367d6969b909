/*
 * Edits an existing video's title, channel classification and topics, then saves the changes to
 * the server. forward opens it with the VideoBean to edit. Channel and topic choices come back as
 * new intents from the collect screen and NewTopicActivity, both started with an edit flag of
 * true, and onResume shows them in the summary views. publishVideo strips list brackets from the
 * ids and requires a channel and a non-empty title. It then sends the save request, and on success
 * posts a VideoChangeEvent and closes. Pending requests are cancelled when the screen is
 * destroyed.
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

import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.CommonHttpUtil;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.DialogUitl;
import com.brimetor.common.utils.L;
import com.brimetor.common.utils.RouteUtil;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.common.utils.WordUtil;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.event.VideoChangeEvent;
import com.brimetor.video.http.VideoHttpUtil;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 视频信息发布
 */

public class VideoInfoEditActivity extends AbsActivity implements View.OnClickListener {

    /**
     * The video being edited, read once in main; its id names the video in both the save request
     * and the change event.
     */
    private VideoBean mBean;
    private EditText mInput;
    private TextView mNum;
    private Dialog mLoading;
    private String mVideoTitle;
    private TextView tv_to_collect, tv_public_topic, tv_topic_des;
    /**
     * Selection state that arrives as bracketed list strings such as "[3, 7]"; the newX fields
     * hold the bracket-stripped forms built in publishVideo.
     */
    String topicId, topicName, classifyName, newTopicId, classifyHotId, classifyNearId,newClassifyHotId,newClassifyNearId;


    public static void forward(Context context, VideoBean bean) {
        Intent intent = new Intent(context, VideoInfoEditActivity.class);
        intent.putExtra("videoBean", bean);
        context.startActivity(intent);
    }

    /**
     * The topic name typed in NewTopicActivity; null or "" means no new topic.
     */
    String topic_New_Name;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see the newest extras.
        setIntent(intent);
        if (intent != null) {
            // Each delivery overwrites all six fields, so an extra that is missing from the new
            // intent resets its field to null.
            topicId = intent.getStringExtra("topic_id");
            topicName = intent.getStringExtra("topic_name");
            topic_New_Name = intent.getStringExtra("topic_new_name");

            classifyName = intent.getStringExtra("channelNames");
            classifyHotId = intent.getStringExtra("hotIds");
            classifyNearId = intent.getStringExtra("nearIds");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_info_edit;
    }

    @Override
    protected void main() {

        mBean = getIntent().getParcelableExtra("videoBean");
        tv_to_collect = (TextView) findViewById(R.id.tv_to_collect);
        tv_public_topic = (TextView) findViewById(R.id.tv_public_topic);
        tv_topic_des = (TextView) findViewById(R.id.tv_topic_des);
        tv_to_collect.setOnClickListener(this);
        tv_public_topic.setOnClickListener(this);
        findViewById(R.id.btn_pub).setOnClickListener(this);

        mNum = (TextView) findViewById(R.id.num);
        mInput = (EditText) findViewById(R.id.input);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mNum != null) {
                    // Only displays the count over 50, e.g. 12 characters give "12/50"; it does
                    // not limit the input.
                    mNum.setText(s.length() + "/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onNewIntent, so a selection that was just returned is shown
        // here. Stripping turns "[Music]" into "Music  >".
        if (classifyName != null) {
            tv_to_collect.setText(StringUtils.strip(classifyName, "[]") + "  >");
        }

        L.e("VideoPublishActivity"+topic_New_Name);

        // Three cases. With both a new name and chosen topics, new name "cats" and topics "#a, #b"
        // show as "#cats#a, #b". With only one of them, that one is shown alone. With neither, the
        // text is left as it was.
        if (topicName != null && !TextUtils.isEmpty(topic_New_Name)) {
            L.e("VideoPublishActivity1");
            tv_topic_des.setText("#"+topic_New_Name + topicName);
        } else if (topicName != null && TextUtils.isEmpty(topic_New_Name)) {
            L.e("VideoPublishActivity2");
            tv_topic_des.setText(topicName);
        } else if (topicName == null && !TextUtils.isEmpty(topic_New_Name)) {
            L.e("VideoPublishActivity3");
            tv_topic_des.setText("#"+topic_New_Name);
        }
    }

    /**
     * Cancels the requests under these tags so their callbacks do not run after the screen has
     * been destroyed.
     */
    public void release() {
        CommonHttpUtil.cancel("getConfig");
        VideoHttpUtil.cancel("saveUploadVideoInfo");
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_pub) {
            publishVideo();
        } else if (i == R.id.tv_to_collect) {
            // Passes the current selection along, with true marking it as an edit.
            RouteUtil.forwardCollect(topicId, topicName, classifyHotId, classifyNearId, classifyName, true);
        } else if (i == R.id.tv_public_topic) {
            // The true flag makes the topic picker return to this screen instead of the publish
            // screen.
            NewTopicActivity.forward(mContext, classifyHotId, classifyNearId, classifyName, true);
        }
    }

    private void publishVideo() {

        // commons-lang strip returns null for null input, which the null checks below allow for.
        newClassifyHotId=StringUtils.strip(classifyHotId,"[]");
        newClassifyNearId=StringUtils.strip(classifyNearId,"[]");

        newTopicId=StringUtils.strip(topicId,"[]");
        // Normalises a missing topic id and a missing new name to "", so the request always
        // receives strings.
        if("".equals(newTopicId)||newTopicId==null){
            newTopicId="";
        }
        if("".equals(topic_New_Name)||topic_New_Name==null){
            topic_New_Name="";
        }

        // && binds tighter than ||, so the save goes ahead when either stripped id is non-null and
        // non-empty. Otherwise the "choose a channel" toast is shown.
        if(!"".equals(newClassifyHotId)&&newClassifyHotId!=null||!"".equals(newClassifyNearId)&&newClassifyNearId!=null){
            String title = mInput.getText().toString().trim();
            // The title is checked only once a channel is known, and a blank title stops the save
            // before any dialog is shown.
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show(R.string.video_title_empty);
                return;
            }
            mVideoTitle = title;
            mLoading = DialogUitl.loadingDialog(mContext, WordUtil.getString(R.string.video_pub_ing));
            mLoading.show();
            // The ids are stripped again inline here; they match newClassifyHotId and
            // newClassifyNearId.
            VideoHttpUtil.saveEditVideoInfo(mBean.getId(),
                    mVideoTitle,
                    StringUtils.strip(classifyHotId, "[]"),
                    StringUtils.strip(classifyNearId, "[]"),
                    newTopicId,
                    topic_New_Name,
                    new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Success needs both code 0 and a non-empty info array; anything else
                            // shows the server's msg.
                            if (code == 0 && info.length > 0) {
                                ToastUtil.show(R.string.video_pub_success_2);
                                VideoChangeEvent e = new VideoChangeEvent();
                                e.setVideoId(mBean.getId());
                                e.setVideoTitle(mVideoTitle);
                                e.setHotId(StringUtils.strip(classifyHotId, "[]"));
                                e.setNearId(StringUtils.strip(classifyNearId, "[]"));
                                e.setTopicId(newTopicId);
                                e.setTopicName(topic_New_Name);
                                // Subscribers receive the saved values. The event's topic name is
                                // only the typed new name, not the names of the chosen topics.
                                EventBus.getDefault().post(e);
                                finish();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Closes the loading dialog opened before the request.
                            if (mLoading != null) {
                                mLoading.dismiss();
                            }
                        }
                    }
            );
        }else{
            ToastUtil.show("请选择一个频道分类");
        }

    }
}
