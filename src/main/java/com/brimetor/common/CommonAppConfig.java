/*
 * Keeps one process-wide holder of session state and app settings, created the first time it is
 * needed. It holds the login fields set by setLoginInfo and cleared by clearLoginInfo, the user
 * and config beans, a cached version name and a beauty flag. HttpClient reads getUid and getToken
 * for every request. CommonHttpUtil.getConfig fills mConfig through setConfig, so
 * getConfig(callback) uses the network only until one config has been stored. getVersion needs
 * CommonAppContext.onCreate to have run first.
 */
package com.brimetor.common;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.bean.UserBean;
import com.brimetor.common.http.CommonHttpUtil;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonAppConfig {
    //域名, the system property "mjsp.host" points the app at another server
    public static final String HOST = System.getProperty("mjsp.host", "http://127.0.0.1:8765");
    /**
     * The same server as HOST, so every HtmlConfig page address resolves against one host.
     */
    public static final String HOST_SHOP = HOST;
    //下载的视频保存的文件夹
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mjsp/video/";
    //腾讯直播和短视频的licence, no key is made for them
    public static final String LIVE_LICENCE_URL = HOST + "/licence/live";
    public static final String LIVE_KEY = "";
    public static final String UGC_LICENCE_URL = HOST + "/licence/ugc";
    public static final String UGC_KEY = "";

    /**
     * Created on the first getInstance call. The outer null check skips the lock once the instance
     * exists; the inner check stops two threads that both saw null from each making an instance.
     */
    private static CommonAppConfig sInstance;

    /**
     * Both uid and token must be non-empty for isLogin. HttpClient sends them as the uid and token
     * form fields, as empty strings while they are null.
     */
    private String mUid;
    private String mToken;
    private String mMobile;
    private String mMid;
    /**
     * Only setUserBean fills it, and clearLoginInfo drops it along with the login fields.
     */
    private UserBean mUserBean;
    /**
     * Kept through clearLoginInfo. Once it is set, getConfig(callback) answers from it without a
     * request.
     */
    private ConfigBean mConfig;
    private String mVersion;
    private boolean mTiBeautyEnable;

    private CommonAppConfig() {
    }

    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * 登录信息, kept in memory and, when save is true, in SharedPreferences
     */
    public void setLoginInfo(String uid, String token, String mobile, String mid, boolean save) {
        // The in-memory fields change whatever save says. With save false nothing is written, so
        // only this process sees the login.
        mUid = uid;
        mToken = token;
        mMobile = mobile;
        mMid = mid;
        if (save) {
            Map<String, String> map = new HashMap<>();
            map.put(SpUtil.UID, uid);
            map.put(SpUtil.TOKEN, token);
            map.put(SpUtil.MOBILE, mobile);
            map.put(SpUtil.MID, mid);
            // All four values go to SpUtil in a single setMultiStringValue call.
            SpUtil.getInstance().setMultiStringValue(map);
        }
    }

    /**
     * 退出登录
     */
    public void clearLoginInfo() {
        mUid = null;
        mToken = null;
        mMobile = null;
        mMid = null;
        mUserBean = null;
        // Removes the same four keys that setLoginInfo writes. mConfig, mVersion and the beauty
        // flag are kept.
        SpUtil.getInstance().removeValue(SpUtil.UID, SpUtil.TOKEN, SpUtil.MOBILE, SpUtil.MID);
    }

    public boolean isLogin() {
        // Mobile and mid play no part in this check.
        return !TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mToken);
    }

    public String getUid() {
        return mUid;
    }

    public String getToken() {
        return mToken;
    }

    public String getMoblie() {
        return mMobile;
    }

    public String getmMid() {
        return mMid;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean bean) {
        mUserBean = bean;
    }

    public ConfigBean getConfig() {
        return mConfig;
    }

    /**
     * 获取配置, from memory or else from the server (CommonHttpUtil stores what it gets); the
     * callback runs only with a config
     */
    public void getConfig(CommonCallback<ConfigBean> callback) {
        // A stored config is handed back at once, on the caller's thread, before this method
        // returns.
        if (mConfig != null) {
            callback.callback(mConfig);
        } else {
            // There is no config yet. CommonHttpUtil.getConfig stores its answer through
            // setConfig, so the next call is served from memory.
            CommonHttpUtil.getConfig(new CommonCallback<ConfigBean>() {
                @Override
                public void callback(ConfigBean bean) {
                    if (bean != null) {
                        callback.callback(bean);
                    }
                }
            });
        }
    }

    public void setConfig(ConfigBean config) {
        mConfig = config;
    }

    /**
     * 版本号, the versionName of the installed package
     */
    public String getVersion() {
        // Looked up once. If NameNotFoundException left the value empty, each later call tries the
        // lookup again.
        if (TextUtils.isEmpty(mVersion)) {
            try {
                // Reads the Application stored in CommonAppContext.onCreate, so this works only
                // after the app has started.
                CommonAppContext context = CommonAppContext.sInstance;
                mVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                mVersion = "";
            }
        }
        return mVersion;
    }

    public void setTiBeautyEnable(boolean tiBeautyEnable) {
        mTiBeautyEnable = tiBeautyEnable;
    }

    public boolean isTiBeautyEnable() {
        return mTiBeautyEnable;
    }
}
