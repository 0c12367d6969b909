// Stand-in for the JUnion short-video SDK's entry point; its content service is not rebuilt.
package cn.jiguang.junion;

import android.content.Context;

import cn.jiguang.junion.inf.RequestCallback;

public class JUnionInterface {
    public static boolean sDebugMode;
    public static Context sContext;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * The content service cannot be reached, so the query always answers an error.
     */
    public static void queryEnabled(Context context, RequestCallback callback) {
        callback.onError(-1, sContext == null ? "not initialized" : "content service not available");
    }
}
