/*
 * Fills item_personal_task_layout rows for tasks set by issuers, reusing
 * PersionTaskCenterBean.ListBean with the row's button hidden. Unlike TaskDaterAdapter it leaves
 * the progress title views untouched and always labels the earnings as pink diamonds, with no
 * dependence on a VIP flag.
 */
package com.brimetor.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.main.R;
import com.brimetor.main.bean.PersionTaskCenterBean;

/*
    任务发布者 适配器
 */
public class TaskIssuerAdapter extends BaseQuickAdapter<PersionTaskCenterBean.ListBean, BaseViewHolder> {
    public TaskIssuerAdapter() {
        super(R.layout.item_personal_task_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersionTaskCenterBean.ListBean item) {
        ImageView image = helper.getView(R.id.img_task_icon);
        TextView titleLeft = helper.getView(R.id.text_title_left);
        TextView titleCenter = helper.getView(R.id.text_title_center);
        TextView titleRight = helper.getView(R.id.text_title_right);
        TextView taskDetails = helper.getView(R.id.text_task_details);
        TextView getType = helper.getView(R.id.text_get_type);
        TextView pinkNo = helper.getView(R.id.text_get_pink_no);
        // The button keeps its space in the layout, because setVisible(false) only makes it
        // invisible.
        helper.setVisible(R.id.text_btn, false);

        ImgLoader.display(mContext, item.getIcon(), image);
        titleLeft.setText(item.getName());
        taskDetails.setText(item.getNote());
        // The earned amount is completions times reward per completion; 3 completions at a
        // reward_count of 10 show "30".
        pinkNo.setText("" + item.getCompelete()*item.getReward_count());
        getType.setText("今日已获得粉钻");


    }
}
