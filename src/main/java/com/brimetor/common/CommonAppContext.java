/*
 * Makes the running Application reachable as sInstance, once onCreate has run, for code that has
 * no Context.
 */
package com.brimetor.common;

import android.app.Application;

public class CommonAppContext extends Application {
    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
