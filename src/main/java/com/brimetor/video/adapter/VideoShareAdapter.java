/*
 * Draws share targets as icon-and-name cells from the MobBean list given to the constructor. A tap
 * reads the holder's current adapter position and passes the bean and that position to the
 * listener set by setOnItemClickListener. When no listener is set, taps do nothing.
 */
package com.brimetor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.common.interfaces.OnItemClickListener;
import com.brimetor.common.mob.MobBean;
import com.brimetor.video.R;

import java.util.List;

/**
 * Share sheet items: icon and name; a tap goes to the OnItemClickListener.
 */
public class VideoShareAdapter extends RecyclerView.Adapter<VideoShareAdapter.Vh> {
    private LayoutInflater mInflater;
    private List<MobBean> mList;
    /**
     * May stay null; taps are then dropped.
     */
    private OnItemClickListener<MobBean> mOnItemClickListener;

    public VideoShareAdapter(Context context, List<MobBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener<MobBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_video_share, parent, false));
    }

    @Override
    public void onBindViewHolder(Vh vh, int position) {
        MobBean bean = mList.get(position);
        // getIcon1 must return a drawable resource id, because setImageResource takes one.
        vh.mIcon.setImageResource(bean.getIcon1());
        vh.mName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // The constructor's list is used as given, and its size is the item count.
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mName;

        Vh(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mName = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than bind time, so it stays correct
                // after inserts or removals. NO_POSITION means the row is leaving and the tap is
                // ignored.
                int position = getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            });
        }
    }
}
