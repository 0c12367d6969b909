// Stand-in for the Tencent live SDK's TXLiveBase: keeps the licence URL/key and log settings.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    public static boolean sConsoleEnabled;
    public static int sLogLevel;
    private String mLicenceUrl;
    private String mLicenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        // The URL and key are only stored; the real SDK downloads and verifies the licence file.
        mLicenceUrl = url;
        mLicenceKey = key;
    }

    /**
     * The licence check: false while no licence key has been set.
     */
    boolean hasLicence() {
        return mLicenceKey != null && !mLicenceKey.isEmpty();
    }

    public static void setConsoleEnabled(boolean enabled) {
        sConsoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }
}
