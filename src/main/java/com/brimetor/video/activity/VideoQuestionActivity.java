/*
 * Lets a video's owner write a question with four options and mark the right one, then posts it
 * for the video id that came with the intent. The fields are checked in order, and the first empty
 * one gets an error and the focus. The checked radio button's position in its group becomes the
 * answer.
 */
package com.brimetor.video.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.http.VideoHttpUtil;

/**
 * 设置视频题目: the owner sets the question the viewers answer. The right answer is sent as the
 * option's position, "0" for A up to "3" for D, the form AnswerQuestionDialogFragment compares.
 */
@Route(path = "/video/VideoQuestionActivity")
public class VideoQuestionActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_question;
    }

    @Override
    protected void main() {
        String videoId = getIntent().getStringExtra("videoId");
        EditText[] inputs = {
                (EditText) findViewById(R.id.et_problem),
                (EditText) findViewById(R.id.et_a),
                (EditText) findViewById(R.id.et_b),
                (EditText) findViewById(R.id.et_c),
                (EditText) findViewById(R.id.et_d)
        };
        RadioGroup answerGroup = (RadioGroup) findViewById(R.id.rg_answer);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String[] values = new String[inputs.length];
            // Because the check stops at the first empty field, only that field is flagged. values
            // keeps the order problem, A, B, C, D that setVideoQuestion takes.
            for (int i = 0; i < inputs.length; i++) {
                values[i] = inputs[i].getText().toString().trim();
                if (TextUtils.isEmpty(values[i])) {
                    inputs[i].setError(getString(R.string.video_question_empty));
                    inputs[i].requestFocus();
                    return;
                }
            }
            // The answer is the checked button's index among the group's children, so the buttons
            // must be direct children in A-to-D order; the third button gives 2. With nothing
            // checked, getCheckedRadioButtonId returns -1, no view is found and indexOfChild
            // returns -1.
            int answer = answerGroup.indexOfChild(findViewById(answerGroup.getCheckedRadioButtonId()));
            if (answer < 0) {
                ToastUtil.show(R.string.video_answer_empty);
                return;
            }
            VideoHttpUtil.setVideoQuestion(videoId, values[0], values[1], values[2], values[3], values[4],
                    String.valueOf(answer), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // The server's message is shown whatever the result; the screen closes
                            // only on code 0.
                            ToastUtil.show(msg);
                            if (code == 0) {
                                finish();
                            }
                        }
                    });
        });
    }
}
