// Stand-in for the Tencent UGC SDK's TXUGCBase: keeps the licence URL/key.
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();
    public String licenceUrl;
    public String licenceKey;

    public static TXUGCBase getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the values; nothing is fetched or checked, unlike the SDK.
     */
    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }
}
