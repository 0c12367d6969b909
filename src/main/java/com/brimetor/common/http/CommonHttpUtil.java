/*
 * Static wrappers over HttpClient.post for API calls used by all modules. Each call uses its API
 * name as its tag, so cancel with that name drops it. Both calls read their result from the first
 * info element.
 */
package com.brimetor.common.http;

import com.alibaba.fastjson.JSON;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.utils.ToastUtil;

/**
 * API calls shared by all modules.
 */
public class CommonHttpUtil {

    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    /**
     * Fetches the app config, stores it in CommonAppConfig and hands it on; hands on null when the
     * request fails or brings no config.
     */
    public static void getConfig(final CommonCallback<ConfigBean> callback) {
        HttpClient.post("getConfig", "getConfig", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ConfigBean bean = null;
                if (code == 0 && info.length > 0) {
                    bean = JSON.parseObject(info[0], ConfigBean.class);
                    // The config is stored before the callback runs, so the callback can already
                    // read CommonAppConfig.getConfig().
                    CommonAppConfig.getInstance().setConfig(bean);
                }
                if (callback != null) {
                    callback.callback(bean);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * Follows or unfollows touid; hands on the new state, 1 = following, 0 = not.
     */
    public static void setAttention(String touid, final CommonCallback<Integer> callback) {
        HttpClient.post("setAttention", "setAttention", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    if (callback != null) {
                        callback.callback(Integer.parseInt(info[0]));
                    }
                } else {
                    // A failed answer only shows its message and the callback is not called. A
                    // network error reaches neither the message nor the callback.
                    ToastUtil.show(msg);
                }
            }
        }, "touid", touid);
    }
}
