/*
 * Carries the account summary for the account screen: avatar, nickname, invite link, several
 * balance figures and membership data. Every figure except vip is kept as a string, so comparing
 * or summing them needs parsing first. vip is the only int and reads 0 until it is set.
 */
package com.brimetor.main.bean;

/**
 * The account header of MyAccountInfosActivity.
 */
public class AccountInfosBean {
    private String avatar;
    private String user_nicename;
    private String invite_link;
    private String total_credit;
    /**
     * Only the numbered credits 1, 2, 4 and 5 are carried; there is no credit3 member.
     */
    private String credit1;
    private String credit2;
    private String credit4;
    private String credit5;
    private String powder_reward;
    private String blue_amount;
    /**
     * cap_line and remain_amount are separate strings. Nothing here relates one to the other, so
     * any value derived from them is computed by the reader.
     */
    private String cap_line;
    private String remain_amount;
    private String member_type;
    /**
     * As an int it cannot be null, so a missing value and a real 0 look the same.
     */
    private int vip;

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

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    public String getTotal_credit() {
        return total_credit;
    }

    public void setTotal_credit(String total_credit) {
        this.total_credit = total_credit;
    }

    public String getCredit1() {
        return credit1;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public String getCredit2() {
        return credit2;
    }

    public void setCredit2(String credit2) {
        this.credit2 = credit2;
    }

    public String getCredit4() {
        return credit4;
    }

    public void setCredit4(String credit4) {
        this.credit4 = credit4;
    }

    public String getCredit5() {
        return credit5;
    }

    public void setCredit5(String credit5) {
        this.credit5 = credit5;
    }

    public String getPowder_reward() {
        return powder_reward;
    }

    public void setPowder_reward(String powder_reward) {
        this.powder_reward = powder_reward;
    }

    public String getBlue_amount() {
        return blue_amount;
    }

    public void setBlue_amount(String blue_amount) {
        this.blue_amount = blue_amount;
    }

    public String getCap_line() {
        return cap_line;
    }

    public void setCap_line(String cap_line) {
        this.cap_line = cap_line;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
