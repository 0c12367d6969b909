// Stand-in for the app's IM helper (IM is not rebuilt): records the init call.
package com.brimetor.jpush.utils;

public class ImMessageUtil {
    private static final ImMessageUtil INSTANCE = new ImMessageUtil();
    public boolean inited;

    public static ImMessageUtil getInstance() {
        return INSTANCE;
    }

    public void init() {
        inited = true;
    }
}
