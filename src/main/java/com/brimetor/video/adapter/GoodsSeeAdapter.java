/*
 * Shows a row of avatars, one per GoodsViewBean, for the users who viewed a video's goods. setData
 * replaces the list and redraws every row.
 */
package com.brimetor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brimetor.common.glide.ImgLoader;
import com.brimetor.video.R;
import com.brimetor.video.bean.GoodsViewBean;

import java.util.List;

/**
 * Avatars of the users who viewed a video's goods.
 */
public class GoodsSeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GoodsViewBean> mList;

    public GoodsSeeAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<GoodsViewBean> list) {
        // Keeps the caller's list reference. Null is accepted, and getItemCount then reports 0
        // rows.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The item
        // layout's root must be an ImageView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_see, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImgLoader.displayAvatar(mContext, mList.get(position).getAvatar(), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
