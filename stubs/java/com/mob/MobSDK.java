// Stand-in for the Mob share SDK's MobSDK: records the init call.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
