/*
 * Shows a four-option quiz question, checks the chosen option locally against the expected answer,
 * and submits it to the server only on a match. onActivityCreated reads the question from the
 * arguments, fills the option list and wires the buttons. submitAnswer picks the ad or video
 * endpoint and, on success, either posts an event or opens a reward dialog. The chosen options and
 * the answer time are shared with other code through static fields on Constants.
 */
package com.brimetor.video.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetor.common.Constants;
import com.brimetor.common.dialog.AbsDialogFragment;
import com.brimetor.common.event.AdAnswerEvent;
import com.brimetor.common.http.Data;
import com.brimetor.common.http.HttpCallback2;
import com.brimetor.common.utils.DpUtil;
import com.brimetor.common.utils.L;
import com.brimetor.common.utils.ToastFactory;
import com.brimetor.video.R;
import com.brimetor.video.adapter.SelectAnswerAdapter;
import com.brimetor.video.bean.AnswerBean;
import com.brimetor.video.http.VideoHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 回答题目弹窗
 */
public class AnswerQuestionDialogFragment extends AbsDialogFragment {
    private TextView tv_problem;
    private RecyclerView rv_ask;
    private TextView tv_sure;
    /**
     * Position of the last tapped option as text, "0" to "3"; stays null until an option is
     * tapped.
     */
    private String ans;
    SelectAnswerAdapter mAdapter;
    List<AnswerBean> answers;
    String ans_btns;
    String ans_time;
    private IOnAnswerQuestionListener listener;
    private ImageView imagex;
    private String option_vides_id;
    /**
     * Expected option position from the arguments, compared as text with ans.
     */
    private String answer;
    /**
     * Selects the ad endpoint in submitAnswer; false when the argument is absent.
     */
    private boolean isAd;
    /**
     * Becomes true once canCancel has been called, and getmyCancel reports it.
     */
    protected boolean shows = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer_question;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * Besides allowing cancel, sets shows as a side effect.
     */
    @Override
    protected boolean canCancel() {
        shows = true;
        return true;
    }

    /**
     * Fixed 276 by 340 dp window centred on screen, converted to pixels through DpUtil.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(276);
        params.height = DpUtil.dp2px(340);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is bound, and the buttons get no listeners.
        if (bundle == null) {
            return;
        }
        answers = new ArrayList<>();
        String servid = bundle.getString("servid");
        String problem = bundle.getString("problem");
        String option_a = bundle.getString("option_a");
        String option_b = bundle.getString("option_b");
        String option_c = bundle.getString("option_c");
        String option_d = bundle.getString("option_d");
        answer = bundle.getString("answer");
        option_vides_id = bundle.getString("option_vides_id");
        isAd = bundle.getBoolean("is_ad", false);
        answers.clear();
        // Options are added in A, B, C, D order, so list position 0 is A and 3 is D; ans and
        // answer both depend on this order.
        AnswerBean answerBean = new AnswerBean();
        answerBean.setSelect("A:");
        answerBean.setAnswer(option_a);
        answers.add(answerBean);
        AnswerBean answerBean1 = new AnswerBean();
        answerBean1.setSelect("B:");
        answerBean1.setAnswer(option_b);
        answers.add(answerBean1);
        AnswerBean answerBean2 = new AnswerBean();
        answerBean2.setSelect("C:");
        answerBean2.setAnswer(option_c);
        answers.add(answerBean2);
        AnswerBean answerBean3 = new AnswerBean();
        answerBean3.setSelect("D:");
        answerBean3.setAnswer(option_d);
        answers.add(answerBean3);
        imagex = (ImageView) findViewById(R.id.imagex);

        this.tv_problem = (TextView) findViewById(R.id.tv_problem);
        this.rv_ask = (RecyclerView) findViewById(R.id.rv_ask);
        this.tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_problem.setText(problem);
        rv_ask.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectAnswerAdapter();
        rv_ask.setAdapter(mAdapter);
        mAdapter.setNewData(answers);
        // Marks the tapped row as selected and keeps its position; tapping another row replaces
        // the earlier choice.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setDefSelect(position);
                ans = String.valueOf(position);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constants.ans_btns collects every choice submitted for the same
                // Constants.servid, each followed by a comma. Picking 2 and then 0 gives "2,0,".
                // When servid changes, the list restarts and servid1 takes the new id. Pressing
                // with nothing chosen records nothing.
                if (!TextUtils.isEmpty(ans)) {
                    if (Constants.servid.equals(Constants.servid1)) {
                        Constants.ans_btns += ans + ",";
                    } else {
                        Constants.ans_btns = "";
                        Constants.servid1 = Constants.servid;
                        Constants.ans_btns += ans + ",";
                    }
                }
                L.e("ans_btns", ":" + Constants.ans_btns);

                // The choice has already been added to ans_btns before this check, so wrong tries
                // are recorded too.
                if (TextUtils.isEmpty(ans)) {
                    ToastFactory.getInstance(mContext).makeTextShow("请选择答案", 3000);
                } else {
                    // Compares position text with answer: tapping C sets ans to "2", which is
                    // submitted only if answer is "2". Any other choice closes the dialog and asks
                    // the user to watch longer.
                    if (answer.equals(ans)) {
                        // The elapsed time is read from Constants.ans_mytimes at the moment of
                        // submission.
                        ans_time = Constants.ans_mytimes;
                        ans_btns = Constants.ans_btns;
                        L.e("ans_btns", "time:" + ans_time);
                        submitAnswer(servid, ans, ans_time, ans_btns, option_vides_id);
                    } else {
                        dismiss();
                        ToastFactory.getInstance(mContext).makeTextShow("回答错误,请再观看一段时间后答题", 3000);
                    }
                }
            }

        });
        // The close icon cancels the dialog rather than dismissing it, so cancel handling runs.
        imagex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });
        L.e("dialog666", ":" + getDialog() + "=" + getDialog().isShowing());
    }

    /**
     * 提交答案
     */
    private void submitAnswer(String freqid, String answer, String ans_times, String ans_btnss, String vides_id) {
        L.e("OnAnswerQuestion", ":" + freqid + "," + answer + ":" + ans_btnss);
        // The ad endpoint is sent no video id; the video endpoint also receives vides_id.
        if (isAd) {
            VideoHttpUtil.submitAdAns(freqid, answer, ans_times, ans_btnss, new HttpCallback2() {
                @Override
                public void onSuccess(int code, String text, Data info) {
                    // The listener gets the server code on every response, before the dialog
                    // closes.
                    if (listener != null) {
                        listener.answerQuestion(code);
                    }
                    dismiss();
                    // On code 0 the collected choices are cleared, so the next question starts
                    // with an empty list; credittype "blue" maps to "1" and anything else maps to
                    // "2".
                    if (code == 0) {
                        Constants.ans_btns = "";
                        String blue_or_powder;
                        if (info.getCredittype().equals("blue")) {
                            blue_or_powder = "1";
                        } else {
                            blue_or_powder = "2";
                        }
                        // The ad path reports the reward through an EventBus event carrying the
                        // server text and the mapped type, instead of opening a dialog.
                        AdAnswerEvent event = new AdAnswerEvent();
                        event.setOpenReward(text);
                        event.setType(blue_or_powder);
                        EventBus.getDefault().post(event);

                    }else {
                        // Any non-zero code shows the server text as a toast.
                        ToastFactory.getInstance(mContext).makeTextShow(text, 3000);
                    }
                }
            });
        } else {
            // Taken now: once the dialog is closed, it has no fragment manager of its own.
            final FragmentManager fragmentManager = getFragmentManager();
            VideoHttpUtil.submitAns(freqid, answer, ans_times, ans_btnss, vides_id, new HttpCallback2() {
                @Override
                public void onSuccess(int code, String text, Data info) {
                    if (listener != null) {
                        listener.answerQuestion(code);
                    }
                    dismiss();
                    if (code == 0) {
                        Constants.ans_btns = "";
                        String blue_or_powder;
                        if (info.getCredittype().equals("blue")) {
                            blue_or_powder = "1";
                        } else {
                            blue_or_powder = "2";
                        }
                        // The video path opens the reward dialog with the server text as
                        // open_reward and the mapped type, using the manager captured before the
                        // request.
                        TaskBoxDialogFragmentVideo taskBoxDialogFragment = new TaskBoxDialogFragmentVideo();
                        Bundle bundle = new Bundle();
                        bundle.putString("open_reward", text);
                        bundle.putString("blue_or_powder", blue_or_powder);
                        taskBoxDialogFragment.setArguments(bundle);
                        taskBoxDialogFragment.show(fragmentManager.beginTransaction(), "taskBoxDialogFragment");

                    }else {
                        ToastFactory.getInstance(mContext).makeTextShow(text, 3000);
                    }


                }
            });


        }
    }

    /**
     * Optional; with no listener set, the server code is not passed on.
     */
    public void setOnAnswerQuestionListener(IOnAnswerQuestionListener listener) {
        this.listener = listener;
    }

    public boolean getmyCancel(){
        return shows;
    }

    /**
     * Receives the raw server code from each answer submission.
     */
    public interface IOnAnswerQuestionListener {
        void answerQuestion(int code);
    }
}
