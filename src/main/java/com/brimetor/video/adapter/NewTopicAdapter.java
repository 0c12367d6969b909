/*
 * Lists topics as "#name" rows, each with a check box that mirrors the topic's select flag. A tap
 * flips the flag on the bean itself, redraws that row and then calls the click listener, so the
 * listener sees the new state.
 */
package com.brimetor.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.video.R;
import com.brimetor.video.bean.SelectTopicBean;

/**
 * Topic rows; a tap toggles the topic's select flag.
 */
public class NewTopicAdapter extends RefreshAdapter<SelectTopicBean> {

    public NewTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_new_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The selected state lives in SelectTopicBean, not in the view, so recycled rows always
        // show the right check state.
        SelectTopicBean bean = mList.get(position);
        ((Vh) vh).mName.setText("#" + bean.getName());
        ((Vh) vh).mCheck.setChecked(bean.isSelect());
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView mName;
        CheckBox mCheck;

        Vh(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mCheck = itemView.findViewById(R.id.check);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A row that is being removed, or is not yet laid out, has no position; the tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                SelectTopicBean bean = mList.get(position);
                // The flag is toggled before the listener runs, so bean.isSelect() inside the
                // listener returns the new value.
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            });
        }
    }
}
