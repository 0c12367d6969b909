/*
 * Carries the id, title, channel ids and topic of a video whose info was just saved. It has only
 * setters, so a sender fills each field before posting it.
 */
package com.brimetor.video.event;

/**
 * Posted after a video's info was saved, with the values that were saved.
 */
public class VideoChangeEvent {
    private String videoId;
    private String videoTitle;
    private String hotId;
    private String nearId;
    private String topicId;
    private String topicName;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setHotId(String hotId) {
        this.hotId = hotId;
    }

    public void setNearId(String nearId) {
        this.nearId = nearId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
