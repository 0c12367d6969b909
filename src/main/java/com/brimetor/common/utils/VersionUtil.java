/*
 * The version string, read from the CommonAppConfig singleton.
 */
package com.brimetor.common.utils;

import com.brimetor.common.CommonAppConfig;

public class VersionUtil {

    /**
     * 当前版本号
     */
    public static String getVersion() {
        return CommonAppConfig.getInstance().getVersion();
    }
}
