/*
 * Carries the avatar address of one user who viewed a video's goods. It travels inside a parcelled
 * VideoBean, whose typed list is rebuilt through CREATOR.
 */
package com.brimetor.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user who has viewed a video's goods (an entry of VideoBean's goods_view_lists).
 */
public class GoodsViewBean implements Parcelable {
    private String avatar;

    public GoodsViewBean() {
    }

    /**
     * Reads exactly the one string that writeToParcel writes. A field added to one of them must be
     * added to the other at the same position.
     */
    protected GoodsViewBean(Parcel in) {
        avatar = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(avatar);
    }

    /**
     * VideoBean passes this to createTypedArrayList to rebuild goods_view_lists from a parcel.
     */
    public static final Creator<GoodsViewBean> CREATOR = new Creator<GoodsViewBean>() {
        @Override
        public GoodsViewBean createFromParcel(Parcel in) {
            return new GoodsViewBean(in);
        }

        @Override
        public GoodsViewBean[] newArray(int size) {
            return new GoodsViewBean[size];
        }
    };
}
