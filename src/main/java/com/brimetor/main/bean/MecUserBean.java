/*
 * Holds the user fields shared by the organisation, member and publisher rows. The nested types in
 * AttestationControllerBean, AttestationPersonalBean and PublisherInvitationBean extend it without
 * adding anything. Changing a field here changes all of them at once.
 */
package com.brimetor.main.bean;

/**
 * The user part shared by the organisation/publisher rows.
 */
public class MecUserBean {
    private String avatar;
    private String user_nicename;
    private String mid;
    /**
     * fans and workVideos are strings, so counts must be parsed before any arithmetic or numeric
     * sorting.
     */
    private String fans;
    private String workVideos;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getWorkVideos() {
        return workVideos;
    }

    public void setWorkVideos(String workVideos) {
        this.workVideos = workVideos;
    }
}
