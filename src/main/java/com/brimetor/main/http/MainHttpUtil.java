/*
 * Wraps the main module's server endpoints as static calls on HttpClient.post. Each call passes a
 * tag, an endpoint name, the caller's callback and alternating key/value parameters. Numbers such
 * as the page index are turned into strings before sending. Only getBaseInfo reads its reply
 * itself; every other call leaves the reply to the caller's callback.
 */
package com.brimetor.main.http;

import com.alibaba.fastjson.JSON;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.bean.UserBean;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.http.HttpCallback2;
import com.brimetor.common.http.HttpClient;
import com.brimetor.common.interfaces.CommonCallback;

/**
 * API calls of the main module.
 */
public class MainHttpUtil {

    /**
     * Every call here except getVideoBox uses its endpoint name as its tag. Passing an endpoint
     * name therefore cancels that call's pending request.
     */
    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    /**
     * Checks the given uid/token and fetches that user; stores and hands on the user, or null.
     */
    public static void getBaseInfo(String uid, String token, final CommonCallback<UserBean> callback) {
        HttpClient.post("getBaseInfo", "getBaseInfo", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                UserBean bean = null;
                // On a non-zero code or an empty info array, the stored user is left as it was and
                // the callback gets null. Callers must treat null as failure.
                if (code == 0 && info.length > 0) {
                    bean = JSON.parseObject(info[0], UserBean.class);
                    // The user is stored before the callback runs, so the callback can already
                    // read it back from CommonAppConfig.
                    CommonAppConfig.getInstance().setUserBean(bean);
                }
                if (callback != null) {
                    callback.callback(bean);
                }
            }
        }, "uid", uid, "token", token);
    }

    /**
     * info[0] = {"uid","token","mobile","mid"}
     */
    public static void login(String mobile, String pwd, HttpCallback callback) {
        // Sends the pairs mobile and pwd. The reply, whose shape the comment above gives, is
        // parsed by the caller's callback.
        HttpClient.post("login", "login", callback, "mobile", mobile, "pwd", pwd);
    }

    public static void getPacketInfo(HttpCallback callback) {
        HttpClient.post("getPacketInfo", "getPacketInfo", callback);
    }

    public static void getHotTitleList(HttpCallback callback) {
        HttpClient.post("getHotTitleList", "getHotTitleList", callback);
    }

    public static void getNearTitleList(HttpCallback callback) {
        HttpClient.post("getNearTitleList", "getNearTitleList", callback);
    }

    public static void getRevenueData(String touid, HttpCallback callback) {
        HttpClient.post("getRevenueData", "getRevenueData", callback, "touid", touid);
    }

    public static void setRevenueRatio(String touid, String ratio, HttpCallback callback) {
        HttpClient.post("setRevenueRatio", "setRevenueRatio", callback, "touid", touid, "ratio", ratio);
    }

    public static void uploadBackground(String url, HttpCallback callback) {
        HttpClient.post("uploadBackground", "uploadBackground", callback, "url", url);
    }

    public static void getYellowCar(int p, HttpCallback callback) {
        // p is the page number sent as text; page 2, for example, goes out as the string "2".
        HttpClient.post("getYellowCar", "getYellowCar", callback, "p", String.valueOf(p));
    }

    /**
     * The reward box; tagged "timeAnswer", the tag MainVideoViewHolder cancels.
     */
    public static void getVideoBox(HttpCallback2 callback) {
        // Its tag differs from its endpoint name, so cancel("getVideoBox") would not reach it. It
        // also takes HttpCallback2 rather than HttpCallback.
        HttpClient.post("timeAnswer", "getVideoBox", callback);
    }

    /**
     * type: "balance", "pink", "beauty" or "blue"; info[0] = the page's rows.
     */
    public static void getAccountFlow(String type, int p, HttpCallback callback) {
        // type and p are sent as two pairs. AccountFlowViewHolder passes its subclass's type
        // string and the page number it is asked for.
        HttpClient.post("getAccountFlow", "getAccountFlow", callback, "type", type, "p", String.valueOf(p));
    }
}
