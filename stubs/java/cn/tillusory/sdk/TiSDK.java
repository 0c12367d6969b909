// Stand-in for the beauty SDK's TiSDK: records the init call.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    public static String sKey;

    public static void init(String key, Context context) {
        sKey = key;
    }
}
