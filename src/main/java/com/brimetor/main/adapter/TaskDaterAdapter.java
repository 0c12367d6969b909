/*
 * Fills item_personal_task_layout rows for daily tasks, showing icon, name, progress, note and the
 * diamonds earned today. The static isVip flag, shared by every instance and read on each bind,
 * picks between the pink and the blue diamond label and icon. It therefore has to be set before
 * rows are bound or the list is refreshed.
 */
package com.brimetor.main.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.main.R;
import com.brimetor.main.bean.PersionTaskCenterBean;

/*
   每日任务 适配器
 */
public class TaskDaterAdapter extends BaseQuickAdapter<PersionTaskCenterBean.ListBean, BaseViewHolder> {
    /**
     * Static, so setting it changes the label for every TaskDaterAdapter, including rows already
     * on screen once they rebind.
     */
    public static boolean isVip=false;
    public TaskDaterAdapter() {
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
        // setVisible(false) keeps the button's space in the layout and only hides it.
        helper.setVisible(R.id.text_btn, false);

        Drawable pink_diamond = mContext.getDrawable(R.mipmap.pink_diamond);
        Drawable blue_diamond = mContext.getDrawable(R.mipmap.blue_diamond);

        if (isVip){
            getType.setText("今日已获得粉钻");
            pinkNo.setCompoundDrawablesWithIntrinsicBounds(pink_diamond,null,null,null);
        }else{
            getType.setText("今日已获得蓝钻");
            pinkNo.setCompoundDrawablesWithIntrinsicBounds(blue_diamond,null,null,null);
        }
        // The padding between the diamond icon and the number is given in pixels.
        pinkNo.setCompoundDrawablePadding(5);


        ImgLoader.display(mContext, item.getIcon(), image);
        // The title is split across three views; for name "Share", compelete 2 and daynum "5" they
        // read "Share(", "2" and "/5)", giving "Share(2/5)".
        titleLeft.setText(item.getName()+"(");
        taskDetails.setText(item.getNote());
        pinkNo.setText("" + item.getTotal_fund());
        titleCenter.setText("" + item.getCompelete());
        // A daynum of "0" drops the limit, so the same task reads "Share(2)".
        if ("0".equals(item.getDaynum())) {
            titleRight.setText(")");
        } else {
            titleRight.setText("/" + item.getDaynum()+")");

        }

    }
}
