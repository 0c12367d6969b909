// Stand-in for the app's push helper (push is not rebuilt): records the init call.
package com.brimetor.jpush.utils;

import android.content.Context;

public class ImPushUtil {
    private static final ImPushUtil INSTANCE = new ImPushUtil();
    public boolean inited;

    public static ImPushUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        inited = true;
    }
}
