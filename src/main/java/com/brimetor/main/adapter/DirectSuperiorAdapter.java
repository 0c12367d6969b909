/*
 * Binds TeamManagerBean entries from the list held by RefreshAdapter into item_team_manager rows
 * showing avatar, nickname, phone number, reward count and level name. One click listener, built
 * in the constructor, is shared by the chat button of every row. Each bind stores the row's
 * position as that button's tag, and the listener reads the tag back to hand the matching item and
 * position to the item-click listener kept by the parent class. Holders are recycled while
 * scrolling, so the tag has to be rewritten on every bind.
 */
package com.brimetor.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.common.utils.L;
import com.brimetor.main.R;
import com.brimetor.main.bean.TeamManagerBean;

import java.util.List;

public class DirectSuperiorAdapter extends RefreshAdapter<TeamManagerBean> {

    private View.OnClickListener mOnClickListener;

    public DirectSuperiorAdapter(Context context) {
        super(context);
        L.e("AccountBalanceViewHolder","ppppdasd");
        // The listener is created before any view holder exists, so every Vh constructor can
        // attach this same instance.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Object tag = v.getTag();
                L.e("PacketMoneyTeamAdapter","="+tag);
                // A chat button that has not been bound yet carries no tag, and the click is
                // ignored instead of failing on the cast to int.
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                L.e("PacketMoneyTeamAdapter", "=" + mOnItemClickListener);
                if (mOnItemClickListener != null) {
                    // mList is the data list inherited from RefreshAdapter, so the tagged position
                    // has to still fall inside it when the click arrives.
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
    }

    /**
     * Hands the list straight to RefreshAdapter.refreshData with no extra work.
     */
    public void refreshData(List<TeamManagerBean> list) {
        super.refreshData(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_team_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        L.e("AccountBalanceViewHolder","ppppdasdas");
        ((Vh) holder).setData(mList.get(position), position, (Vh) holder);
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView tv_name;
        TextView levelText;
        TextView getNoText;
        TextView phoneText;
        TextView text_chat;

        public Vh(View itemView) {
            super(itemView);
            L.e("AccountBalanceViewHolder","pppp");
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            levelText = itemView.findViewById(R.id.text_level);
            getNoText = itemView.findViewById(R.id.text_get_no);
            phoneText = itemView.findViewById(R.id.text_phone);
            text_chat = itemView.findViewById(R.id.text_chat);
            text_chat.setOnClickListener(mOnClickListener);
        }

        void setData(TeamManagerBean item, int position, Vh holder) {
            // The tag is set on every bind because a recycled holder would otherwise report the
            // position of the item it showed before.
            holder.text_chat.setTag(position);
            ImgLoader.display(mContext,item.getAvatar(),avatar);
            phoneText.setText(item.getMobile());
            tv_name.setText(item.getUser_nicename());
            // Concatenating with an empty string turns the reward value into a String for setText.
            getNoText.setText(""+item.getPowder_reward());
            levelText.setText(item.getLevelname());
        }
    }
}
