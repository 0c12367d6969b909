/*
 * Wraps each video endpoint in one static method that calls HttpClient.post. Each call passes a
 * request tag, the endpoint name, the callback, and then the parameters as alternating key and
 * value strings. The tag is what cancel uses to stop pending requests. Most methods use the
 * endpoint name as the tag, but saveEditVideoInfo shares "saveUploadVideoInfo" with the publish
 * call. Results arrive at the callback as a code, a message and an info array.
 */
package com.brimetor.video.http;

import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.http.HttpCallback2;
import com.brimetor.common.http.HttpClient;

/**
 * API calls of the video module.
 */
public class VideoHttpUtil {

    /**
     * Drops every pending request that was posted under this tag.
     */
    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    /**
     * info[0] = temporary COS credentials (txcloud_secret_id, txcloud_secret_key, txcloud_token,
     * txcloud_time, txcloud_ten_time).
     */
    public static void getTxSign(HttpCallback callback) {
        HttpClient.post("getTxSign", "getTxSign", callback);
    }

    public static void bindGoodsToVideo(String videoId, String name, String price, String img, String link, HttpCallback callback) {
        HttpClient.post("bindGoodsToVideo", "bindGoodsToVideo", callback,
                "videoid", videoId, "name", name, "price", price, "img", img, "link", link);
    }

    public static void getTopicList(String key, int p, HttpCallback callback) {
        // p is sent as its decimal string, so 2 becomes "2".
        HttpClient.post("getTopicList", "getTopicList", callback, "key", key, "p", String.valueOf(p));
    }

    /**
     * Tagged "saveUploadVideoInfo", the tag VideoInfoEditActivity cancels.
     */
    public static void saveEditVideoInfo(String videoId, String title, String hotIds, String nearIds, String topicId, String newTopicName, HttpCallback callback) {
        // Because the tag is shared, cancel("saveUploadVideoInfo") stops an edit and a publish
        // alike.
        HttpClient.post("saveUploadVideoInfo", "saveEditVideoInfo", callback, "videoid", videoId,
                "title", title, "hotids", hotIds, "nearids", nearIds, "topicid", topicId, "newtopic", newTopicName);
    }

    /**
     * Publishes a new video; info[0] = the video.
     */
    public static void saveUploadVideoInfo(String title, String href, String hotIds, String nearIds, String topicId, String newTopicName, HttpCallback callback) {
        // VideoPublishActivity passes href as the path it received, the ids with their brackets
        // stripped, and "" for any missing value.
        HttpClient.post("saveUploadVideoInfo", "saveUploadVideoInfo", callback, "title", title,
                "href", href, "hotids", hotIds, "nearids", nearIds, "topicid", topicId, "newtopic", newTopicName);
    }

    /**
     * info[0] = the address of the goods bound to the video.
     */
    public static void jumpGood(String videoId, HttpCallback callback) {
        HttpClient.post("jumpGood", "jumpGood", callback, "videoid", videoId);
    }

    /**
     * info[0] = the address of the video owner's shop.
     */
    public static void jumpShop(String videoId, HttpCallback callback) {
        HttpClient.post("jumpShop", "jumpShop", callback, "videoid", videoId);
    }

    public static void setCollection(String type, String videoId, HttpCallback callback) {
        HttpClient.post("setCollection", "setCollection", callback, "type", type, "videoid", videoId);
    }

    /**
     * Unlike most calls here, this one reports through HttpCallback2.
     */
    public static void submitAns(String servid, String ans, String time, String ansBtns, String videoId, HttpCallback2 callback) {
        HttpClient.post("submitAns", "submitAns", callback, "servid", servid, "ans", ans,
                "time", time, "ans_btns", ansBtns, "videoid", videoId);
    }

    /**
     * Takes the same answer fields as submitAns but no video id.
     */
    public static void submitAdAns(String servid, String ans, String time, String ansBtns, HttpCallback2 callback) {
        HttpClient.post("submitAdAns", "submitAdAns", callback, "servid", servid, "ans", ans,
                "time", time, "ans_btns", ansBtns);
    }

    public static void videoReport(String videoId, String content, HttpCallback callback) {
        // VideoReportActivity sends the trimmed reason text as content.
        HttpClient.post("videoReport", "videoReport", callback, "videoid", videoId, "content", content);
    }

    /**
     * answer: the right option, "0" (A) to "3" (D).
     */
    public static void setVideoQuestion(String videoId, String problem, String a, String b, String c, String d, String answer, HttpCallback callback) {
        // The option texts go in A-to-D order. Swapping a and b here would make the answer index
        // point at the wrong text.
        HttpClient.post("setVideoQuestion", "setVideoQuestion", callback, "videoid", videoId,
                "problem", problem, "option_a", a, "option_b", b, "option_c", c, "option_d", d, "answer", answer);
    }

    public static void forwardVideo(String videoId, String content, HttpCallback callback) {
        HttpClient.post("forwardVideo", "forwardVideo", callback, "videoid", videoId, "content", content);
    }

    public static void videoDelete(String videoId, HttpCallback callback) {
        HttpClient.post("videoDelete", "videoDelete", callback, "videoid", videoId);
    }
}
