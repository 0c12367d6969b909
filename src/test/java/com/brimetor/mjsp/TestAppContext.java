/*
 * Application used by the tests in place of AppContext. Before AppContext.onCreate calls
 * ARouter.init, it writes ARouter's preference cache: the route index classes found on the class
 * path, plus the current version name and code. After start-up it points ARouter's static context
 * at this Application.
 */
package com.brimetor.mjsp;

import android.content.pm.PackageInfo;

import java.lang.reflect.Field;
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
        // Index classes that the build did not generate are skipped, so only names that can be
        // loaded go into the set.
        for (String type : new String[]{"Root$$app", "Providers$$app", "Interceptors$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            String name = "com.alibaba.android.arouter.routes.ARouter$$" + type;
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
            // Failing to read the package info stops start-up at once instead of leaving ARouter
            // without its cache.
            throw new RuntimeException(e);
        }
        super.onCreate();
        // Each test has a new Application, while ARouter's statics outlive it in the reused sandbox
        // (on Android a new process starts anew): navigation starts from this test's Application.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
