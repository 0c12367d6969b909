// Stand-in for the medical SDK's HHDoctor: records the init call.
package com.hhmedic.android.sdk;

import android.content.Context;

import com.hhmedic.android.sdk.config.HHSDKOptions;

public class HHDoctor {
    public static HHSDKOptions sOptions;

    public static void init(Context context, HHSDKOptions options) {
        sOptions = options;
    }
}
