/*
 * Shows channel labels as tappable chips and lets the user switch each one on or off. setData
 * installs the list. onBindViewHolder paints a chip from its bean's select flag and wires a tap
 * that flips that flag and repaints the row. The selection therefore lives in the beans, not in
 * the adapter.
 */
package com.brimetor.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetor.main.R;
import com.brimetor.main.bean.LinkLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of channel labels. setData keeps the caller's list itself, so a tap toggles the select
 * flag on the caller's beans.
 */
public class HotClassifyAdapter extends RecyclerView.Adapter<HotClassifyAdapter.Vh> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before setData is ever called.
     */
    private List<LinkLabelBean> mList = new ArrayList<>();

    public HotClassifyAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<LinkLabelBean> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never dereference
        // null.
        mList = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        LinkLabelBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        // A selected chip gets bg_btn_task_center with white text, and an unselected one gets
        // bg_gray_2_radius with textColor. Both lines must stay keyed on the same flag, or the
        // background and text colour disagree.
        holder.name.setBackgroundResource(bean.isSelect() ? R.drawable.bg_btn_task_center : R.drawable.bg_gray_2_radius);
        holder.name.setTextColor(ContextCompat.getColor(mContext, bean.isSelect() ? R.color.white : R.color.textColor));
        holder.itemView.setOnClickListener(v -> {
            // The bean captured at bind time is flipped in place. The row is then rebound at its
            // current adapter position, so the new flag is painted even if rows have shifted since
            // binding.
            bean.setSelect(!bean.isSelect());
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Vh extends RecyclerView.ViewHolder {
        TextView name;

        Vh(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_classify);
        }
    }
}
