/*
 * Models one short video: its author id, title, cover, play address and tag, the goods bound to
 * it, and the users who viewed those goods. It moves between screens and dialogs as a Parcelable.
 * VideoPublishActivity also builds it from server JSON with fastjson, which creates the object
 * through the no-arg constructor and fills it through the setters. Renaming a setter would
 * therefore stop the matching JSON key from being read.
 */
package com.brimetor.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One short video with its author, its goods and the users who viewed the goods.
 * writeToParcel and the Parcel constructor handle the fields in the same order.
 */
public class VideoBean implements Parcelable {
    private String id;
    private String uid;
    private String title;
    private String thumbs;
    private String href;
    private String tag;
    /**
     * The only int field, so it is written with writeInt and read with readInt at its own slot in
     * the parcel order.
     */
    private int attent;
    private String goods_title;
    private String goods_current;
    private String goods_original;
    private String goods_view_num;
    private String goods_image;
    /**
     * Written as a typed list; a null list comes back as null after the parcel round trip.
     */
    private List<GoodsViewBean> goods_view_lists;

    /**
     * fastjson needs this constructor to create the object before calling the setters.
     */
    public VideoBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. A change in one place must be
     * mirrored in the other, or every later field is read from the wrong data.
     */
    protected VideoBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        title = in.readString();
        thumbs = in.readString();
        href = in.readString();
        tag = in.readString();
        attent = in.readInt();
        goods_title = in.readString();
        goods_current = in.readString();
        goods_original = in.readString();
        goods_view_num = in.readString();
        goods_image = in.readString();
        // Rebuilt with GoodsViewBean.CREATOR to match the writeTypedList call in writeToParcel.
        goods_view_lists = in.createTypedArrayList(GoodsViewBean.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getAttent() {
        return attent;
    }

    public void setAttent(int attent) {
        this.attent = attent;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_current() {
        return goods_current;
    }

    public void setGoods_current(String goods_current) {
        this.goods_current = goods_current;
    }

    public String getGoods_original() {
        return goods_original;
    }

    public void setGoods_original(String goods_original) {
        this.goods_original = goods_original;
    }

    public String getGoods_view_num() {
        return goods_view_num;
    }

    public void setGoods_view_num(String goods_view_num) {
        this.goods_view_num = goods_view_num;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public List<GoodsViewBean> getGoods_view_lists() {
        return goods_view_lists;
    }

    public void setGoods_view_lists(List<GoodsViewBean> goods_view_lists) {
        this.goods_view_lists = goods_view_lists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(uid);
        parcel.writeString(title);
        parcel.writeString(thumbs);
        parcel.writeString(href);
        parcel.writeString(tag);
        parcel.writeInt(attent);
        parcel.writeString(goods_title);
        parcel.writeString(goods_current);
        parcel.writeString(goods_original);
        parcel.writeString(goods_view_num);
        parcel.writeString(goods_image);
        // Writes the entry count, then each entry through its own writeToParcel.
        parcel.writeTypedList(goods_view_lists);
    }

    /**
     * getParcelableExtra and Bundle.getParcelable use this to rebuild the bean on the receiving
     * screen or dialog.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
