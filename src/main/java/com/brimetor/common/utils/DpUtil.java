/*
 * Converts dp to pixels with the screen density, rounded to nearest: 10 dp at density 2.75 gives
 * 27.5 + 0.5, so 28 px.
 */
package com.brimetor.common.utils;

import com.brimetor.common.CommonAppContext;

public class DpUtil {

    public static int dp2px(int dpVal) {
        float scale = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }
}
