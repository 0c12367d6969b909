/*
 * Timestamp strings for file names, taken from the current time to the millisecond.
 */
package com.brimetor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    /**
     * 当前时间, for file names: 20240131_235959_123
     */
    public static String getCurTimeString() {
        // A new formatter is built on each call; SimpleDateFormat is not thread-safe, so none is
        // shared.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
    }
}
