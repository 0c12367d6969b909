/*
 * Drives a CircleProgressBar with a linear ValueAnimator that counts from 0 to the bar's maximum
 * over 60 seconds. Each animated value is pushed into the bar, and reaching the maximum fires the
 * completion listener. status records the state: 0 running, 1 paused, 2 complete, 3 cancelled, 4
 * paused by onPlayComplete. Position and playback callbacks start, pause or resume the animator
 * depending on that state.
 */
package com.brimetor.common.custom;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.brimetor.common.utils.L;

/**
 * <pre>
 *     desc   : 用于对圆形进度条添加相关代码
 * </pre>
 */
public class CircleProgressHelper {

    private int curPosition = 0;

    private final ValueAnimator animator;

    private final CircleProgressBar progressBar;

    private final int time = 60;

    private OnProgressCompleteListener listener;

    private int status = 0;

    private int curProgress = 0;

    public interface OnProgressCompleteListener {

        void onProgressComplete();
    }

    public CircleProgressHelper(CircleProgressBar progressBar) {
        this.progressBar = progressBar;

        // The maximum is read once here, so a later change to the bar's maximum does not change
        // the animation range.
        this.animator = ValueAnimator.ofInt(0, progressBar.getMaxProgress());
        this.animator.setDuration(time * 1000L);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(valueAnimator -> {
            curProgress = (Integer) valueAnimator.getAnimatedValue();
            progressBar.setProgress(curProgress);
            // The integer animation's last frame yields its end value, which is how completion is
            // detected.
            if (curProgress == progressBar.getMaxProgress()) {
                onComplete();
            }
        });
    }

    public void setListener(OnProgressCompleteListener listener) {
        this.listener = listener;
    }

    public void onPositionChange(int position) {
        // curPosition only ever grows, so it is a high-water mark. With curPosition 5, position 7
        // in status 1 resumes and stores 7. A following 6 while running pauses.
        if (position > curPosition) {
            if (status == 3 || status == 2) {
                // After completion or cancel, start() replays the animation from 0 rather than
                // continuing.
                start();
            } else if (status == 1 || status == 4) {
                resume();
            }
            curPosition = position;
        } else if (position == curPosition) {
            if (status == 1) {
                resume();
            }
        } else {
            if (status == 0) {
                pause();
            }
        }
    }

    public void onPlayComplete() {
        if (status == 0) {
            // Status 4 differs from a plain pause: onVideoResume ignores it, but a forward
            // position change resumes it.
            status = 4;
            animator.pause();
        }
    }

    public void onVideoPause() {
        if (status == 0) {
            pause();
        }
    }

    public void onVideoResume() {
        if (status == 1) {
            resume();
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        status = 3;
        L.e("BoxStatus =========>cancel");
        // Clears the bar immediately, since cancelling alone would leave the last drawn arc on
        // screen.
        progressBar.setProgress(0);
        animator.cancel();
    }

    /**
     * 开始
     */
    public void start() {
        status = 0;
        L.e("BoxStatus =========>start");
        animator.start();
    }

    /**
     * 恢复
     */
    public void resume() {
        status = 0;
        L.e("BoxStatus =========>resume");
        animator.resume();
    }

    /**
     * 暂停
     */
    public void pause() {
        status = 1;
        L.e("BoxStatus =========>pause");
        animator.pause();
    }

    public void onComplete() {
        // Called from the update listener, so the listener runs on the animator's thread during
        // the final frame.
        status = 2;
        L.e("BoxStatus =========>complete");
        if (listener != null) {
            listener.onProgressComplete();
        }
    }

    public int getStatus() {
        return status;
    }
}
