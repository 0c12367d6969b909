/*
 * Short toasts on the application context, from text or a string resource resolved through
 * WordUtil.
 */
package com.brimetor.common.utils;

import android.widget.Toast;

import com.brimetor.common.CommonAppContext;

public class ToastUtil {

    public static void show(int res) {
        show(WordUtil.getString(res));
    }

    public static void show(String s) {
        Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
    }
}
