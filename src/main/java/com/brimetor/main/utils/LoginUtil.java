/*
 * Offers a single static logout that leaves all clearing of the login to CommonAppConfig.
 */
package com.brimetor.main.utils;

import com.brimetor.common.CommonAppConfig;

public class LoginUtil {

    /**
     * Drops the stored and the in-memory login.
     */
    public static void logout() {
        CommonAppConfig.getInstance().clearLoginInfo();
    }
}
