/*
 * Inherits every cell and click behaviour from VideoShareAdapter unchanged, so the two differ only
 * in type.
 */
package com.brimetor.video.adapter;

import android.content.Context;

import com.brimetor.common.mob.MobBean;

import java.util.List;

/**
 * The share sheet's second row (the app's own actions), shown like the first.
 */
public class VideoShareAdapterCopy extends VideoShareAdapter {

    public VideoShareAdapterCopy(Context context, List<MobBean> list) {
        super(context, list);
    }
}
