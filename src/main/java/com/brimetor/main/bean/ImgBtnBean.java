/*
 * Carries only the thumb image address for one image button.
 */
package com.brimetor.main.bean;

public class ImgBtnBean {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
