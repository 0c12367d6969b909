/*
 * Plain holder of the content MobShareUtil shares: the title becomes the subject and the chooser
 * title, the description and web address form the text, and imgUrl is attached only when it names
 * a local file.
 */
package com.brimetor.common.mob;

/**
 * What MobShareUtil shares: a title, a description, an image address and a page address.
 */
public class ShareData {

    private String title;
    private String des;
    private String imgUrl;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
