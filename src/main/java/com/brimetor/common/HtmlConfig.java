package com.brimetor.common;

/**
 * H5页面的地址. The web view screens append "&key=value" pairs, so every address already has its "?".
 */
public class HtmlConfig {
    //隐私政策
    public static final String LOGIN_PRIVCAY = CommonAppConfig.HOST + "/page?name=privacy";
    //邀请二维码
    public static final String QRCODE_INVITE = CommonAppConfig.HOST_SHOP + "/page?name=qrcode_invite";
    //升级
    public static final String PERSONAL_UP_LEVEL = CommonAppConfig.HOST_SHOP + "/page?name=up_level";
    //余额使用
    public static final String PERSONAL_BALANCE_USE = CommonAppConfig.HOST_SHOP + "/page?name=balance_use";
    //蓝钻使用
    public static final String PERSONAL_BLUE_DIAMOND_USE = CommonAppConfig.HOST_SHOP + "/page?name=blue_diamond_use";
    //商城
    public static final String DIYPAGE_SHOP = CommonAppConfig.HOST_SHOP + "/page?name=shop";
    //任务中心
    public static final String PERSONAL_TASK_CENTER = CommonAppConfig.HOST_SHOP + "/page?name=task_center";
    //直播
    public static final String PHONE_LIVE = CommonAppConfig.HOST_SHOP + "/page?name=live";
    //分享注册, followed by the mid
    public static final String SHARE_ID = CommonAppConfig.HOST_SHOP + "/share?mid=";
    //视频分享, String.format with the video id, then the mid
    public static final String SHARE_LINK = CommonAppConfig.HOST_SHOP + "/share?videoid=%s&mid=%s";
}
