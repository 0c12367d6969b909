/*
 * Singleton that shows a toast for a chosen time. Each call drops the pending cancel, cancels the
 * current toast, shows a new long toast and posts its cancel after the given delay on the main
 * looper.
 */
package com.brimetor.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 显示指定时长的Toast; a new one replaces the one still showing
 */
public class ToastFactory {
    private static ToastFactory sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    private ToastFactory(Context context) {
        mContext = context;
    }

    public static ToastFactory getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context, so the singleton never keeps an activity.
            sInstance = new ToastFactory(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * @param duration 毫秒; the toast is cancelled when it is over
     */
    public void makeTextShow(String text, int duration) {
        // The earlier pending cancel is removed, and the old toast is cancelled directly below
        // instead.
        mHandler.removeCallbacksAndMessages(null);
        if (mToast != null) {
            mToast.cancel();
        }
        // LENGTH_LONG caps how long it shows, so a longer duration does not extend it; a shorter
        // one is cut off by the posted cancel.
        final Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        mToast = toast;
        toast.show();
        mHandler.postDelayed(toast::cancel, duration);
    }
}
