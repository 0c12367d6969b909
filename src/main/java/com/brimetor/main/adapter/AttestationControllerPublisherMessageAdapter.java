/*
 * Lists pending messages for an institution, each from one user, and lets the viewer accept or
 * refuse each one. A row shows the sender's avatar, name, account and fan count, with the message
 * text on the second title line. It hides the middle block that the members list uses for revenue.
 * Both buttons call the listener set through setRequestApprovalListener() with the row's v_touid
 * and a result code, and leave the request itself to that listener.
 */
package com.brimetor.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.main.R;
import com.brimetor.main.bean.AttestationControllerBean;

/**
 * 我的——机构收益审核——机构主身份——消息
 */
public class AttestationControllerPublisherMessageAdapter extends BaseQuickAdapter<AttestationControllerBean.PubliNewsListBean, BaseViewHolder> {
    private OnRequestApprovalListener onRequestApprovalListener;
    /**
     * Result codes handed to the listener: 1 for accept and 2 for refuse.
     * AttestationPersonalMessageAdapter uses the same values.
     */
    private final int REQUEST_ACCEPT = 1;//接受
    private final int REQUEST_REFUSE = 2;//拒绝


    public void setRequestApprovalListener(OnRequestApprovalListener onRequestApprovalListener) {
        this.onRequestApprovalListener = onRequestApprovalListener;
    }

    public AttestationControllerPublisherMessageAdapter() {
        super(R.layout.public_publisher_header_1_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttestationControllerBean.PubliNewsListBean item) {
        AttestationControllerBean.PubliNewsListBean.MecNewsInfoBean mecNewsInfoBean = item.getMec_news_info();
        ImageView image = helper.getView(R.id.img_round);
        TextView attestationTitle = helper.getView(R.id.text_attestation_title);
        TextView attestationTitle2 = helper.getView(R.id.text_attestation_title2);
        TextView attestationAccount = helper.getView(R.id.text_attestation_bottom);
        TextView attestationFans = helper.getView(R.id.text_attestation_bottom2);
        TextView attestationCancel = helper.getView(R.id.text_btn_cancel);
        TextView attestationOk = helper.getView(R.id.text_btn_ok);
        attestationOk.setText("同意");
        attestationCancel.setText("拒绝");
        //同意
        attestationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRequestApprovalListener() has to run before the first tap, because the
                // listener is called without a null check.
                onRequestApprovalListener.onRequestApproval(item.getV_touid(), REQUEST_ACCEPT);
            }
        });
        //拒绝
        attestationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestApprovalListener.onRequestApproval(item.getV_touid(), REQUEST_REFUSE);
            }
        });
        // With the middle block hidden, only the title lines, the message and the bottom lines of
        // the shared layout remain.
        helper.getView(R.id.attestation_container_center).setVisibility(View.GONE);
        Glide.with(mContext)
                .asDrawable()
                .load(mecNewsInfoBean.getAvatar())
                .into(image)
        ;
        attestationTitle.setText(mecNewsInfoBean.getUser_nicename());
        attestationTitle2.setText(item.getNews_content());
        attestationAccount.setText("美健号: " + mecNewsInfoBean.getMid());
        // Rows here show a fan count on the line where the members list shows a video count.
        attestationFans.setText("粉丝: " + mecNewsInfoBean.getFans());
    }

    public interface OnRequestApprovalListener {
        void onRequestApproval(String publicID, int result);
    }
}
