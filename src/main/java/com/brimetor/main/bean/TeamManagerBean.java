/*
 * Holds one team member row: avatar, mobile, nickname, a powder_reward figure and a level name.
 * All are plain strings, with no derived fields or logic.
 */
package com.brimetor.main.bean;

public class TeamManagerBean {
    private String avatar;
    private String mobile;
    private String user_nicename;
    /**
     * Uses the same key name as AccountInfosBean, but the two beans are unrelated types and share
     * no code.
     */
    private String powder_reward;
    private String levelname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getPowder_reward() {
        return powder_reward;
    }

    public void setPowder_reward(String powder_reward) {
        this.powder_reward = powder_reward;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }
}
