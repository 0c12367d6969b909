// Stand-in for the app's ad SDK holder (ads are not rebuilt): records the init call.
package com.brimetor.common;

import android.content.Context;

public class TTAdManagerHolder {
    public static boolean sInited;

    public static void init(Context context) {
        sInited = true;
    }
}
