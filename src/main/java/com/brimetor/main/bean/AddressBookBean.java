/*
 * Describes one phone-book contact matched against the app's users. It carries the name saved in
 * the phone book, plus the matching user's uid, nickname, mobile, avatar and follow status.
 */
package com.brimetor.main.bean;

/**
 * A contact; status 1 = not followed, 2 = followed.
 */
public class AddressBookBean {
    private String uid;
    private String book_name;
    private String user_nicename;
    private String mobile;
    private String avatar;
    /**
     * Per the class comment, 1 means not followed and 2 means followed. As an int it reads 0 until
     * set, which is neither value, so code that switches on it needs a default branch.
     */
    private int status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
