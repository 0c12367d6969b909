/*
 * String helpers: copying to the clipboard with a toast, formatting counts for display, and
 * testing for an integer.
 */
package com.brimetor.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtil {

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show("复制成功");
    }

    /**
     * 数字显示: below 10000 with thousands separators (9,999.5), from 10000 on in 万 (1.23万)
     */
    public static String toThousandOrTenThousand(double num) {
        if (num >= 10000) {
            // 12345 gives 1.2345, shown as "1.23万"; exactly 10000 gives "1万"; 9999.456 falls to
            // the next line as "9,999.46".
            return new DecimalFormat("0.##").format(num / 10000) + "万";
        }
        return new DecimalFormat("#,##0.##").format(num);
    }

    /**
     * 是否是整数
     */
    public static boolean isInt(String str) {
        // An optional minus sign, then digits only: "+5", " 5" and "1.0" fail. There is no range
        // check, so "99999999999" passes although it is too large for an int.
        return !TextUtils.isEmpty(str) && str.matches("-?\\d+");
    }
}
