/*
 * Shows an answer text in a themed dialog that closes itself after a set number of seconds, on the
 * confirm button, or on a B key press. onCreate binds the views and starts the close timer. The
 * overridden dismiss cancels and drops both timers, so every close route stops them.
 */
package com.brimetor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brimetor.video.R;

import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifTextView;

public class AnswerDialogFragment extends Dialog {
    private TextView tv_sure;
    private String ans;
    private GifTextView git_text;
    private int mtime;
    private TextView tv_problem;
    private int mid;
    private Timer mTimer = null;
    private Timer mCancelTimer = null;

    /**
     * mtime is a count of seconds; InitTimer turns it into the timer delay.
     */
    public AnswerDialogFragment(@NonNull Context context, int themeResId, String ans,int mtime) {
        super(context, themeResId);
        this.ans = ans;
        this.mtime= mtime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer);
        this.tv_sure = (TextView) findViewById(R.id.tv_sure);
        this.git_text = (GifTextView) findViewById(R.id.git_text);
        git_text.setText(ans);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        InitTimer();
    }



    //mtime 秒后自动关闭dialog

  private void InitTimer() {
        if (mCancelTimer == null) {
            mCancelTimer = new Timer();
        }
        // The delay is mtime times 1000 ms, so 5 gives 5000 ms and 0 fires at once, while a
        // negative value makes Timer.schedule throw IllegalArgumentException. The task skips
        // dismiss when the dialog is no longer showing.
        mCancelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, mtime*1000);
    }





    /**
     * Closes the dialog on a message whose what is 0; any other message is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                dismiss();
            }
        }
    };


    /**
     * Runs the base dismiss first, then cancels both timers and sets them to null, so a later
     * InitTimer builds a fresh Timer rather than scheduling on a cancelled one, which would throw
     * IllegalStateException.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mCancelTimer != null) {
            mCancelTimer.cancel();
            mCancelTimer = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

            // A B key press closes the dialog, but the event is still handed to the base class
            // afterwards.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_B) {
                    this.dismiss();
                }
            }
        return super.dispatchKeyEvent(event);

    }

}
