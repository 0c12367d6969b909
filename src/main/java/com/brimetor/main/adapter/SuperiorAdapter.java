/*
 * Fills item_team_manager rows from TeamManagerBean items through BaseQuickAdapter, which calls
 * convert once per bound row with a holder that caches view lookups. Each row shows avatar,
 * nickname, phone number, reward count and level name. Taps on a row's chat button are reported
 * through the adapter's child-click listener rather than handled here.
 */
package com.brimetor.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.main.R;
import com.brimetor.main.bean.TeamManagerBean;

public class SuperiorAdapter extends BaseQuickAdapter<TeamManagerBean, BaseViewHolder> {

    public SuperiorAdapter() {
        super(R.layout.item_team_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamManagerBean item) {
        TextView phoneText = helper.getView(R.id.text_phone);
        String mobile = item.getMobile();
        phoneText.setText(mobile);
        ImageView avatar = helper.getView(R.id.avatar);
        TextView levelText = helper.getView(R.id.text_level);
        TextView getNoText = helper.getView(R.id.text_get_no);
        getNoText.setText(""+item.getPowder_reward());
        levelText.setText(item.getLevelname());
        //头像
        ImgLoader.display(mContext, item.getAvatar(), avatar);

        //用户名字
        helper.setText(R.id.tv_name, item.getUser_nicename());

        // Registers the chat button so BaseQuickAdapter forwards its clicks, with the row
        // position, to the OnItemChildClickListener set on the adapter.
        helper.addOnClickListener(R.id.text_chat);
    }
}
