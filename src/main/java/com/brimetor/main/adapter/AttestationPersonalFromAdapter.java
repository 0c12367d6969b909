/*
 * Lists the institutions the current user has joined, one row each. Each row shows only an avatar,
 * name, account line, fan count and a leave button. The row hides the OK button, the second title
 * and the middle block of the shared layout. A tap on leave calls the listener set through
 * setExitListener().
 */
package com.brimetor.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.main.R;
import com.brimetor.main.bean.AttestationPersonalBean;

/**
 * 机构收益审核——个人主身份——已加入机构
 */
public class AttestationPersonalFromAdapter extends BaseQuickAdapter<AttestationPersonalBean.MecInfo, BaseViewHolder> {
    /**
     * Stays null until setExitListener() runs. The leave button calls it without a check, so it
     * has to be set before the first tap.
     */
    private OnExitAttestationListener onExitAttestationListener;

    public void setExitListener(OnExitAttestationListener onExitAttestationListener) {
        this.onExitAttestationListener = onExitAttestationListener;
    }

    public AttestationPersonalFromAdapter() {
        super(R.layout.public_publisher_header_1_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttestationPersonalBean.MecInfo  item) {
        // Every shown field except the button text comes from this nested institution record, not
        // from the outer entry.
        AttestationPersonalBean.MecInfo.MecInfoChild mecInfoBeanChildBean = item.getMec_info();
        ImageView image = helper.getView(R.id.img_round);
        TextView attestationTitle = helper.getView(R.id.text_attestation_title);
        TextView attestationAccount = helper.getView(R.id.text_attestation_bottom);
        TextView attestationFans = helper.getView(R.id.text_attestation_bottom2);
        TextView attestationCancel = helper.getView(R.id.text_btn_cancel);
        attestationCancel.setText("申请退出");
        helper.getView(R.id.text_btn_ok).setVisibility(View.GONE);
        helper.getView(R.id.text_attestation_title2).setVisibility(View.GONE);
        helper.getView(R.id.attestation_container_center).setVisibility(View.GONE);
        Glide.with(mContext)
                .asDrawable()
                .load(mecInfoBeanChildBean.getAvatar())
                .into(image)
        ;
        attestationTitle.setText(mecInfoBeanChildBean.getUser_nicename());
        attestationAccount.setText("美健号: " + mecInfoBeanChildBean.getMid());
        attestationFans.setText("粉丝: " + mecInfoBeanChildBean.getFans());


        //申请退出
        attestationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call carries nothing from the row, so the listener gets no institution id
                // and is called the same way for every row.
                onExitAttestationListener.exitAttestationListener();
            }
        });
    }

    public interface OnExitAttestationListener {
        void exitAttestationListener();
    }
}
