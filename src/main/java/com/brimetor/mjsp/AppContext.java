/*
 * Sets up the app process. onCreate starts, in a fixed sequence, the UGC and live licences,
 * logging, HHDoctor, the TT ad holder, crash reporting, MobSDK, the IM message and push utilities,
 * the JUnion content SDK and ARouter, and stores the instance in sInstance for static access. The
 * beauty SDK is not part of that sequence: LauncherActivity calls initBeautySdk later with a key
 * taken from the server config, and mBeautyInited keeps TiSDK from being initialized twice in one
 * process.
 */
package com.brimetor.mjsp;

import android.text.TextUtils;

import cn.jiguang.junion.JUnionInterface;
import cn.jiguang.junion.inf.RequestCallback;
import cn.jiguang.junion.ui.configs.CommentConfig;
import cn.jiguang.junion.ui.configs.JGUIConfig;
import cn.jiguang.junion.ui.configs.LittleVideoConfig;
import cn.tillusory.sdk.TiSDK;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.CommonAppContext;
import com.brimetor.common.TTAdManagerHolder;
import com.brimetor.common.utils.L;
import com.brimetor.jpush.utils.ImMessageUtil;
import com.brimetor.jpush.utils.ImPushUtil;
import com.hhmedic.android.sdk.HHDoctor;
import com.hhmedic.android.sdk.config.HHSDKOptions;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;

public class AppContext extends CommonAppContext {
    /**
     * Assigned right after super.onCreate and before any activity of the app is created, so
     * LauncherActivity's config callback can reach initBeautySdk through it.
     */
    public static AppContext sInstance;
    /**
     * Only ever set to true, so a second non-empty key is ignored even if it differs from the
     * first.
     */
    private boolean mBeautyInited;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        //腾讯视频上传sdk初始化
        TXUGCBase.getInstance().setLicence(this,
                CommonAppConfig.UGC_LICENCE_URL,
                CommonAppConfig.UGC_KEY);

        //腾讯直播sdk初始化
        TXLiveBase.getInstance().setLicence(this,
                CommonAppConfig.LIVE_LICENCE_URL,
                CommonAppConfig.LIVE_KEY);
        //在直播SDK初始化后，开启打印功能：
        TXLiveBase.setConsoleEnabled(true);
        //设置日志打印级别
        TXLiveBase.setLogLevel(1);

        L.setDeBug(BuildConfig.DEBUG);
        //初始化宏和
        HHSDKOptions options = new HHSDKOptions("YOUR_HH_SDK_PRODUCT_ID");
        options.isDebug = false;//区分开发和生产环境，发布正式版本时，请将isDebug改为false，dev改为false
        options.dev = false;//区分开发和生产环境，发布正式版本时，请将isDebug改为false，dev改为false
        HHDoctor.init(getApplicationContext(), options);

        TTAdManagerHolder.init(this);

        CrashReport.initCrashReport(this);
        CrashReport.setAppVersion(this, CommonAppConfig.getInstance().getVersion());

        MobSDK.init(this);

        ImMessageUtil.getInstance().init();

        ImPushUtil.getInstance().init(this);

        initJUnion();

        ARouter.init(this);
    }

    /**
     * A non-empty key initializes TiSDK once and turns the beauty flag on. An empty or null key
     * turns the flag off but leaves an earlier initialization in place. For example, calls with
     * "k", "k" and then "" initialize once, skip the second call, and end with the flag false.
     */
    public void initBeautySdk(String beautyKey) {
        if (!TextUtils.isEmpty(beautyKey)) {
            if (!mBeautyInited) {
                mBeautyInited = true;
                TiSDK.init(beautyKey, this);
                CommonAppConfig.getInstance().setTiBeautyEnable(true);
                L.e("萌颜初始化------->");
            }
        } else {
            CommonAppConfig.getInstance().setTiBeautyEnable(false);
        }
    }

    /**
     * 极光联盟的sdk
     */
    private void initJUnion() {
        JUnionInterface.setDebugMode(BuildConfig.DEBUG);
        JUnionInterface.init(this);

        JGUIConfig.getInstance()
                .feedPlayStyle(1)//feed视频播放布局样式修改
                .littleLikeShow(true)//设置小视频是否默认显示点赞按钮
                .littleShowGuide(true)//小视频是否展示引导页
                .littleComment(CommentConfig.CommentType.SHOW_COMMENT_ALL)//小视频评论
                .videoComment(CommentConfig.CommentType.SHOW_COMMENT_ALL)//长视频评论
                .setVideoSurfaceModel(1)
                .videoLikeShow(true)
                .followChannelAvailable(true)
                .feedAvatarClickable(true)
                .feedPlayAuto(true)//设置视频是否默认自动播放
                .followAvailable(true);
        LittleVideoConfig.getInstance().setVideoLoop(true);//设置是否循环播放视频

        // Both callback bodies are empty, so neither success nor an error code changes anything in
        // the app.
        JUnionInterface.queryEnabled(this, new RequestCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


}
