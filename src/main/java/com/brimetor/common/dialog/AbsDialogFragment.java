/*
 * Base dialog fragment that builds its own Dialog. The layout is inflated without a parent and set
 * as the content of a Dialog with the subclass's style. The window is passed to
 * setWindowAttributes before the dialog is returned. findViewById searches that root view, so it
 * works only after onCreateDialog has run.
 */
package com.brimetor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs: a Dialog of getDialogStyle() showing getLayoutId(), set up by
 * canCancel() and setWindowAttributes().
 */
public abstract class AbsDialogFragment extends DialogFragment {

    private static final int CLICK_INTERVAL = 500;

    protected Context mContext;
    protected View mRootView;
    private long mLastClickTime;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // Set on the fragment rather than on the Dialog, because DialogFragment applies its own
        // cancelable flag to the dialog it shows.
        setCancelable(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * False for a second tap within CLICK_INTERVAL ms of the last accepted one.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // For example, taps at 1000 ms and 1300 ms: the second is refused and mLastClickTime stays
        // at 1000, so a tap at 1600 ms is accepted.
        if (now - mLastClickTime < CLICK_INTERVAL) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
