/*
 * Carries one boolean flag, handed back boxed as a Boolean by getMsg.
 */
package com.brimetor.video.dialog;

public class RefreshTaskAdapterEvent {
    private boolean mMsg;

    public RefreshTaskAdapterEvent(boolean msg) {
        mMsg = msg;
    }

    public Boolean getMsg() {
        return mMsg;
    }
}
