/*
 * Plain user profile bean with only getters and setters. CommonAppConfig keeps one through
 * setUserBean and clears it in clearLoginInfo.
 */
package com.brimetor.common.bean;

public class UserBean {
    private String userNiceName;
    private String mid;
    private String avatar;
    private String avatarThumb;

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }
}
