/*
 * Bridge object that a web view exposes to its page scripts; it holds no state and exposes no
 * methods.
 */
package com.brimetor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

/**
 * 网页的js接口, added to the shop web view under the name "JsPay"; the app's pages call nothing on it
 */
public class JsPay {

    public JsPay(WebView webView, Context context, Activity activity, FragmentManager fragmentManager) {
    }
}
