/*
 * Shows the users that belong to an institution, one row each, in the shared layout that the other
 * attestation adapters also use. Each row reads the nested user for the avatar, name, account and
 * video count, and the outer entry for the revenue ratio and the two revenue totals. The OK button
 * opens RevenueManagementActivity for the row's v_uid. The cancel button hands that same id to the
 * listener set through setInvitationListener(), which has to be set before any remove button is
 * tapped.
 */
package com.brimetor.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetor.main.R;
import com.brimetor.main.activity.publisher.RevenueManagementActivity;
import com.brimetor.main.bean.AttestationControllerBean;

/**
 * 我的——机构收益审核——机构主身份——我带的主播
 */
public class AttestationControllerPublisherAdapter extends BaseQuickAdapter<AttestationControllerBean.MecBelongUserBean, BaseViewHolder> {
    /**
     * Receives the v_uid of the row whose remove button was tapped; stays null until
     * setInvitationListener() runs.
     */
    private AttestationControllerPublisherAdapter.OnRemoveListener onRemoveListener;

    public void setInvitationListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public AttestationControllerPublisherAdapter() {
        super(R.layout.public_publisher_header_1_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttestationControllerBean.MecBelongUserBean item) {
        AttestationControllerBean.MecBelongUserBean.MecBelongUserChildBean mecBelongUserChildBean = item.getMec_belong_user();
        ImageView image = helper.getView(R.id.img_round);
        TextView attestationContent = helper.getView(R.id.text_attestation_content);
        TextView attestationContent2 = helper.getView(R.id.text_attestation_content2);
        // The colors are set on every bind, so each row of this list shows them whatever the
        // shared layout declares.
        attestationContent2.setTextColor(mContext.getResources().getColor(R.color.color_FC2C55));
        TextView attestationTitle = helper.getView(R.id.text_attestation_title);
        TextView attestationTitle2 = helper.getView(R.id.text_attestation_title2);
        attestationTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        attestationTitle2.setTextColor(mContext.getResources().getColor(R.color.color_face15));
        TextView attestationAccount = helper.getView(R.id.text_attestation_bottom);
        TextView attestationFans = helper.getView(R.id.text_attestation_bottom2);
        TextView attestationCancel = helper.getView(R.id.text_btn_cancel);
        TextView attestationOk = helper.getView(R.id.text_btn_ok);
        attestationOk.setText("收益管理");
        attestationCancel.setText("移出机构");
        Glide.with(mContext)
                .asDrawable()
                .load(mecBelongUserChildBean.getAvatar())
                .into(image)
        ;
        attestationTitle.setText(mecBelongUserChildBean.getUser_nicename());
        // The ratio gets a percent sign here, so a profit of "30" is shown after the ratio label
        // as "30%".
        attestationTitle2.setText("收益比例" + item.getProfit() + "%");
        attestationContent.setText("总收益: " + item.getTotal_profit());
        attestationContent2.setText("机构收益: " + item.getMec_profit());
        attestationAccount.setText("美健号: " + mecBelongUserChildBean.getMid());
        attestationFans.setText("视频数量: " + mecBelongUserChildBean.getWorkVideos());

        //收益管理
        attestationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The v_uid becomes the "touid" extra, which the revenue screen uses for both its
                // fetch and its update.
                RevenueManagementActivity.forward(mContext, item.getV_uid());
            }
        });
        //移出机构
        attestationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRemoveListener.onRemove(item.getV_uid());
            }
        });
    }

    /**
     * Callback for the remove button; the adapter sends no request itself and leaves the removal
     * to the implementer.
     */
    public interface OnRemoveListener {
        void onRemove(String uid);
    }
}
