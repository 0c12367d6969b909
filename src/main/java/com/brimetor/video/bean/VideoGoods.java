/*
 * Holds one advertised goods entry as five strings and lets it travel between Android components
 * inside a Parcel. The Parcel constructor, reached through CREATOR, reads the fields in exactly
 * the order writeToParcel writes them, so the two lists must always change together.
 */
package com.brimetor.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoGoods implements Parcelable {
    /**
     * All five values are kept as raw strings; is_ad is a flag in string form and is not parsed
     * anywhere here.
     */
    private String is_ad;
    private String ad_title;
    private String ad_amt;
    private String ad_img;
    private String ad_url;

    /**
     * Reads is_ad, ad_title, ad_amt, ad_img, ad_url in that order; inserting a field into only one
     * of the two lists shifts every later value into the wrong field.
     */
    protected VideoGoods(Parcel in) {
        is_ad = in.readString();
        ad_title = in.readString();
        ad_amt = in.readString();
        ad_img = in.readString();
        ad_url = in.readString();
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public VideoGoods() {

    }

    public String getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(String is_ad) {
        this.is_ad = is_ad;
    }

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




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(is_ad);
        parcel.writeString(ad_title);
        parcel.writeString(ad_amt);
        parcel.writeString(ad_img);
        parcel.writeString(ad_url);
    }

    public static final Creator<VideoGoods> CREATOR = new Creator<VideoGoods>() {
        @Override
        public VideoGoods createFromParcel(Parcel in) {
            return new VideoGoods(in);
        }

        @Override
        public VideoGoods[] newArray(int size) {
            return new VideoGoods[size];
        }
    };

}
