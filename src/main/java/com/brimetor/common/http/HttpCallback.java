/*
 * Base callback that HttpClient calls on the main thread. Subclasses must implement onSuccess and
 * may override the other two methods.
 */
package com.brimetor.common.http;

/**
 * Answer of one API call, run on the main thread. code 0 is success; info holds the answer's
 * elements, each as its JSON text (a string element without quotes). onFinish follows every
 * answer and every failure.
 */
public abstract class HttpCallback {

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
    }

    public void onFinish() {
    }
}
