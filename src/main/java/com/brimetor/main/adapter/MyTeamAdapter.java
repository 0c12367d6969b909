/*
 * Binds TeamManagerBean entries held by RefreshAdapter into item_team_manager rows with avatar,
 * nickname, reward count and level name, leaving the phone field blank. A single click listener
 * built in the constructor is attached to every row's chat button. Each bind writes the row
 * position into that button's tag, and on click the listener turns the tag back into a position
 * and passes the item at that position to the parent class's item-click listener. The structure
 * matches DirectSuperiorAdapter and differs only in how the phone field is filled.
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

public class MyTeamAdapter extends RefreshAdapter<TeamManagerBean> {

    private View.OnClickListener mOnClickListener;

    public MyTeamAdapter(Context context) {
        super(context);
        L.e("AccountBalanceViewHolder", "ppppdasd");
        // Built before any holder is created, so each Vh constructor can attach the same instance.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Object tag = v.getTag();
                L.e("PacketMoneyTeamAdapter", "=" + tag);
                // An unbound button has no tag; such clicks are dropped rather than failing on the
                // cast to int.
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                L.e("PacketMoneyTeamAdapter", "=" + mOnItemClickListener);
                if (mOnItemClickListener != null) {
                    // mList is the data list inherited from RefreshAdapter, so the position must
                    // still be inside it when the click arrives.
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
    }

    /**
     * Delegates to RefreshAdapter.refreshData unchanged.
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
        L.e("AccountBalanceViewHolder", "ppppdasdas");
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
            L.e("AccountBalanceViewHolder", "pppp");
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            levelText = itemView.findViewById(R.id.text_level);
            getNoText = itemView.findViewById(R.id.text_get_no);
            phoneText = itemView.findViewById(R.id.text_phone);
            text_chat = itemView.findViewById(R.id.text_chat);
            text_chat.setOnClickListener(mOnClickListener);
        }

        void setData(TeamManagerBean item, int position, Vh holder) {
            // Rewritten on every bind because holders are recycled; a stale tag would report the
            // item previously shown in this row.
            holder.text_chat.setTag(position);
            ImgLoader.display(mContext, item.getAvatar(), avatar);
            item.getMobile();
            // The phone number is not shown in this list
            phoneText.setText("");
            tv_name.setText(item.getUser_nicename());
            getNoText.setText("" + item.getPowder_reward());
            levelText.setText(item.getLevelname());
        }
    }
}
