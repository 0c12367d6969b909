/*
 * Binds each address-book entry to a row with its name, nickname, phone, avatar and a follow
 * button. The button's text comes from the entry's status. A tap asks the server to change the
 * follow state, stores the reply back in the entry and redraws the whole list.
 */
package com.brimetor.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.common.http.CommonHttpUtil;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.main.R;
import com.brimetor.main.bean.AddressBookBean;

public class AddressBookAdapter extends BaseQuickAdapter<AddressBookBean, BaseViewHolder> {
    /**
     * Holds only the button of the row bound last; each click listener works on its own captured
     * item, not on this field.
     */
    private TextView tv_attend;

    public AddressBookAdapter() {
        super(R.layout.item_address_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBookBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        TextView tv_name = helper.getView(R.id.name);
        TextView tv_phone = helper.getView(R.id.text_phone);
        TextView sign = helper.getView(R.id.sign);
        tv_attend = helper.getView(R.id.tv_attend);
        tv_name.setText(item.getBook_name());
        sign.setText(item.getUser_nicename());
        tv_phone.setText(item.getMobile());
        //头像
        ImgLoader.displayAvatar(mContext, item.getAvatar(), avatar);
        helper.addOnClickListener(R.id.tv_attend);
        int status = item.getStatus(); //是否已关注
        // Status 1 shows the follow label and status 2 the followed label. Any other value leaves
        // the text and background that the recycled row already had.
        switch (status) {
            case 1:
                tv_attend.setText("关注");
                tv_attend.setBackgroundResource(R.drawable.bg_btn_task_center);
                break;
            case 2:
                tv_attend.setText("已关注");
                tv_attend.setBackgroundResource(R.drawable.bg_btn_task_completed);
                break;
        }
        tv_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHttpUtil.setAttention(item.getUid(), new CommonCallback<Integer>() {
                    @Override
                    public void callback(Integer bean) {
                        // Maps the server reply to the row status: 0 becomes 1 (not followed) and
                        // 1 becomes 2 (followed). Any other reply keeps the status, but the list
                        // is still redrawn.
                        switch (bean) {
                            case 0:
                                item.setStatus(1);
                                break;
                            case 1:
                                item.setStatus(2);
                                break;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });

    }
}
