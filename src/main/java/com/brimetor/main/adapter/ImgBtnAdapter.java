/*
 * Shows a row of image buttons, one per ImgBtnBean, loading each thumbnail with Glide and falling
 * back to a gray rounded drawable when loading fails. The adapter itself is the click listener of
 * every item view. onBindViewHolder stores the position as the view's tag, and onClick uses that
 * tag to look up the bean in mData and pass it, together with the clicked view, to the listener
 * set through setOnItemClickListener.
 */
package com.brimetor.main.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetor.main.R;
import com.brimetor.main.bean.ImgBtnBean;

import java.util.ArrayList;
import java.util.List;

public class ImgBtnAdapter extends RecyclerView.Adapter<ImgBtnAdapter.ImgBtnViewHolder> implements View.OnClickListener {

    /**
     * Owned by the adapter; setData copies entries into it instead of keeping the caller's list.
     */
    private List<ImgBtnBean> mData = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // The tag is always present here because every item view gets its position in
        // onBindViewHolder before it can be shown and tapped.
        int pos = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, mData.get(pos));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, ImgBtnBean data);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all items and redraws the whole list; an empty list leaves mData cleared, so
     * nothing is shown.
     */
    public void setData(List<ImgBtnBean> data) {
        mData.clear();
        if (!data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImgBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_btn, parent, false);
        // One listener instance serves every row; rows are told apart only by the tag written at
        // bind time.
        view.setOnClickListener(this);
        return new ImgBtnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgBtnViewHolder holder, int position) {
        holder.itemView.setTag(position);
        Glide.with(holder.itemView)
                .load(mData.get(position).getThumb())
                .error(R.drawable.bg_gray_2_radius)
                .into(holder.btn);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ImgBtnViewHolder extends RecyclerView.ViewHolder {

        private ImageView btn;

        public ImgBtnViewHolder(View itemView) {
            super(itemView);
            btn = itemView.findViewById(R.id.iv_item_btn);
        }
    }
}
