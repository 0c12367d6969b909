/*
 * Static helpers that pass a URL or resource id to Glide for an ImageView, tied to the given
 * context's lifecycle. Avatars also get a placeholder that shows while loading and on failure.
 */
package com.brimetor.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.brimetor.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ImgLoader {

    /**
     * Built once and shared by every avatar request.
     */
    private static final RequestOptions AVATAR_OPTIONS = new RequestOptions()
            .placeholder(R.mipmap.icon_avatar_placeholder)
            .error(R.mipmap.icon_avatar_placeholder);

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, int res, ImageView imageView) {
        Glide.with(context).load(res).into(imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(AVATAR_OPTIONS).into(imageView);
    }
}
