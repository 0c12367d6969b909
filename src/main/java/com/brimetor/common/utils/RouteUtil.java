/*
 * Opens screens by ARouter path: each method builds its path, adds its extras by key and
 * navigates. A path must equal the @Route of its activity, as PATH_LOGIN does for LoginActivity.
 */
package com.brimetor.common.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面跳转 through ARouter
 */
public class RouteUtil {
    public static final String PATH_LOGIN = "/main/LoginActivity";
    public static final String PATH_VIDEO_QUESTION = "/video/VideoQuestionActivity";
    public static final String PATH_MY_CHANNELS = "/main/MyChannelsActivity";

    /**
     * 登录
     */
    public static void forwardLogin() {
        ARouter.getInstance().build(PATH_LOGIN).navigation();
    }

    /**
     * 编辑视频的题目
     */
    public static void forwardEditQuestion(String videoId) {
        // "videoId" is the key the target screen must read.
        ARouter.getInstance().build(PATH_VIDEO_QUESTION)
                .withString("videoId", videoId)
                .navigation();
    }

    /**
     * 选择频道分类. MyChannelsActivity reads the topic and the edit flag and collects the channels
     * anew, so the current ids and names are not passed.
     */
    public static void forwardCollect(String topicId, String topicName, String hotIds, String nearIds, String names, boolean edit) {
        // The keys topic_id, topic_name and edit must match what MyChannelsActivity reads;
        // renaming one here alone loses that value.
        ARouter.getInstance().build(PATH_MY_CHANNELS)
                .withString("topic_id", topicId)
                .withString("topic_name", topicName)
                .withBoolean("edit", edit)
                .navigation();
    }
}
