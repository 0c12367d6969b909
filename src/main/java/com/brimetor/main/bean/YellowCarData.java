/*
 * Holds one goods ad from a getYellowCar page: a title, two price strings, an image address and a
 * target address.
 */
package com.brimetor.main.bean;

/**
 * A goods ad of getYellowCar (read with Gson: field names are the keys).
 */
public class YellowCarData {
    private String ad_title;
    /**
     * ad_amt and productprice are separate strings. Neither is derived from the other here, so a
     * view that shows both must format each one itself.
     */
    private String ad_amt;
    private String productprice;
    private String ad_img;
    /**
     * Field names must stay exact, because the class comment says keys are matched to them. A
     * renamed field would silently stay null.
     */
    private String ad_url;

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_amt() {
        return ad_amt;
    }

    public void setAd_amt(String ad_amt) {
        this.ad_amt = ad_amt;
    }

    public String getProductprice() {
        return productprice;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }
}
