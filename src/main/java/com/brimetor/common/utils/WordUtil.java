/*
 * String resources resolved through the application context held by CommonAppContext.
 */
package com.brimetor.common.utils;

import com.brimetor.common.CommonAppContext;

public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.sInstance.getResources().getString(res);
    }
}
