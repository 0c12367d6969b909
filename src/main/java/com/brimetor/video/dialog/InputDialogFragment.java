/*
 * A cancelable bottom sheet with a text box that forwards the video in its "videoBean" argument
 * together with the typed comment. setWindowAttributes makes the window full width and slides it
 * up from the bottom. onActivityCreated reads the bean and wires the send button, which posts
 * through forwardVideo and closes the dialog when the server answers with code 0.
 */
package com.brimetor.video.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.brimetor.common.dialog.AbsDialogFragment;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.http.VideoHttpUtil;

/**
 * 转发视频: a comment box that forwards the "videoBean" argument with the comment.
 */
public class InputDialogFragment extends AbsDialogFragment {
    private EditText mInput;
    private VideoBean mVideoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Sets the window to full width and its content's height, pinned to the bottom of the screen.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or a bean the send button is never wired, so the dialog shows but
        // sends nothing.
        if (bundle == null) {
            return;
        }
        mVideoBean = bundle.getParcelable("videoBean");
        if (mVideoBean == null) {
            return;
        }
        mInput = (EditText) findViewById(R.id.input);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (canClick()) {
                forward();
            }
        });
    }

    private void forward() {
        // The comment is trimmed and may be empty; it is sent as it is.
        VideoHttpUtil.forwardVideo(mVideoBean.getId(), mInput.getText().toString().trim(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server's message is shown in both cases. On failure the dialog stays open so
                // the text can be sent again.
                ToastUtil.show(msg);
                if (code == 0) {
                    dismiss();
                }
            }
        });
    }
}
