/*
 * Lists a question's options, each with its letter label and text, and tints the row whose
 * position was given to setDefSelect.
 */
package com.brimetor.video.adapter;

import com.brimetor.video.R;
import com.brimetor.video.bean.AnswerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The four options of a question; the one set by setDefSelect is highlighted.
 */
public class SelectAnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is tinted until setDefSelect is called.
     */
    private int mSelect = -1;

    public SelectAnswerAdapter() {
        super(R.layout.item_select_answer);
    }

    public void setDefSelect(int position) {
        mSelect = position;
        // Redraws every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        helper.setText(R.id.tv_select, item.getSelect());
        helper.setText(R.id.tv_answer, item.getAnswer());
        // 0 is fully transparent, which clears any tint a recycled row still carries.
        helper.itemView.setBackgroundColor(helper.getLayoutPosition() == mSelect ? 0x33FC2C55 : 0);
    }
}
