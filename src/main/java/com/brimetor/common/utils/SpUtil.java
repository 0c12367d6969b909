/*
 * Singleton over one private SharedPreferences file named "SharedPreferences". getInstance creates
 * it on first use from CommonAppContext's instance, which must already be set. Reads fall back to
 * "" or false, and writes are batched into one editor and applied asynchronously. UID, TOKEN,
 * MOBILE and MID are the shared key names.
 */
package com.brimetor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brimetor.common.CommonAppContext;

import java.util.Map;

/**
 * SharedPreferences存取
 */
public class SpUtil {
    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String MOBILE = "mobile";
    public static final String MID = "mid";

    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = CommonAppContext.sInstance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                // Checked again inside the lock so two threads racing on first use build only one
                // instance.
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 一次读取多个值, in the order of the keys
     */
    public String[] getMultiStringValue(String... keys) {
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // A missing key reads as "", not null, so unset and empty look the same.
            values[i] = mSharedPreferences.getString(keys[i], "");
        }
        return values;
    }

    public void setMultiStringValue(Map<String, String> pairs) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, String> e : pairs.entrySet()) {
            // All pairs go into one editor and one apply, so they are stored together; apply
            // returns at once and writes to disk in the background.
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void removeValue(String... keys) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String key : keys) {
            // All keys are removed in one apply, like the batched writes above.
            editor.remove(key);
        }
        editor.apply();
    }
}
