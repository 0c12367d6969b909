/*
 * Error logging behind a static flag: until setDeBug(true) is called, e() prints nothing.
 */
package com.brimetor.common.utils;

import android.util.Log;

/**
 * 日志, printed only in debug builds
 */
public class L {
    private static final String TAG = "log";
    private static boolean sDeBug;

    public static void setDeBug(boolean deBug) {
        sDeBug = deBug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDeBug) {
            // String.valueOf prints a null msg as "null"; Log.e itself rejects a null message.
            Log.e(tag, String.valueOf(msg));
        }
    }
}
