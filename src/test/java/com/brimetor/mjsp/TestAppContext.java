package com.brimetor.mjsp;

import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for Android's packaging: ARouter finds its route index by scanning the APK's dex files,
 * which Robolectric lacks, so ARouter's own cache is written before AppContext calls ARouter.init.
 */
public class TestAppContext extends AppContext {

    @Override
    public void onCreate() {
        Set<String> routes = new HashSet<>();
        for (String type : new String[]{"Root", "Providers", "Interceptors"}) {
            String name = "com.alibaba.android.arouter.routes.ARouter$$" + type + "$$app";
            try {
                Class.forName(name);
                routes.add(name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }
}
