/*
 * Lists publishers from PublisherInvitationBean.PubliListBean entries, each row showing the nested
 * publisher's avatar, nickname, labelled id, fan count and video count. A tap on the whole row
 * goes through a shared listener that reads the row position from the item view's tag and calls
 * the item-click listener of RefreshAdapter. A tap on the invite button instead calls the
 * OnInvitationListener set through setInvitationListener with the row's v_uid. The row tag is
 * written on each bind, and the invite button gets a fresh listener on each bind so it captures
 * the bean currently shown.
 */
package com.brimetor.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.main.R;
import com.brimetor.main.bean.PublisherInvitationBean;

public class PublisherInvitationAdapter extends RefreshAdapter<PublisherInvitationBean.PubliListBean> {

    /**
     * Shared by every row; the row is identified only by the position stored in the item view's
     * tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Object tag = v.getTag();
            // Rows that were never bound carry no tag, so the click is ignored.
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        }
    };


    public PublisherInvitationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_publisher_invitation_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position), position);
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textTitle1;
        TextView textTitle2;
        TextView textBottom1;
        TextView textBottom2;
        TextView textBtnInvite;

        public Vh(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_round);
            textTitle1 = itemView.findViewById(R.id.text_invitation_title_1);
            textTitle2 = itemView.findViewById(R.id.text_invitation_title_2);
            textBottom1 = itemView.findViewById(R.id.text_invitation_bottom_1);
            textBottom2 = itemView.findViewById(R.id.text_invitation_bottom_2);
            textBtnInvite = itemView.findViewById(R.id.text_btn_invite);

            itemView.setOnClickListener(mOnClickListener);
        }

        /**
         * Display fields come from the child bean returned by getPubli_list, while the invite
         * callback uses v_uid from the outer bean.
         */
        void setData(final PublisherInvitationBean.PubliListBean bean, int position) {
            PublisherInvitationBean.PubliListBean.PubliListChildBean childBean = bean.getPubli_list();
            // A new listener per bind replaces the one from the row's previous item, so a recycled
            // row invites the publisher it now shows.
            textBtnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInvitationListener.onInvitation(bean.getV_uid());
                }
            });
            itemView.setTag(position);
            Glide.with(mContext).asDrawable().load(childBean.getAvatar()).into(imageView);

            textTitle1.setText(childBean.getUser_nicename());
            // Each line pairs a fixed Chinese label with a value, and string concatenation turns
            // the values into text.
            textTitle2.setText("美健号: " + childBean.getMid());
            textBottom1.setText("粉丝: " + childBean.getFans());
            textBottom2.setText("视频数量: " + childBean.getWorkVideos());
        }
    }

    private OnInvitationListener onInvitationListener;

    /**
     * Has to be called before any invite button is tapped, since the button's handler calls this
     * listener directly.
     */
    public void setInvitationListener(OnInvitationListener onInvitationListener) {
        this.onInvitationListener = onInvitationListener;
    }

    public interface OnInvitationListener {
        void onInvitation(String uid);
    }
}
