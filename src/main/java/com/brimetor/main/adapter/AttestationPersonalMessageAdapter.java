/*
 * Lists messages about institutions that are addressed to the user, with accept and refuse buttons
 * on every row. Each row's type is parsed from a string and picks the layout. Type 2 shows the
 * full card with message, account and fans, while other types fold the message into the account
 * line. Both buttons call the listener set through setRequestApprovalListener() with the row's
 * v_touid, a result code and the type, so the listener can tell message kinds apart.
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
 * 机构收益审核——个人主身份——消息
 */
public class AttestationPersonalMessageAdapter extends BaseQuickAdapter<AttestationPersonalBean.MecNewsList, BaseViewHolder> {
    private OnHandlerListener onHandlerListener;
    /**
     * Result codes passed as the second argument of OnHandler: 1 accepts and 2 refuses.
     */
    private final int REQUEST_ACCEPT = 1;//接受
    private final int REQUEST_REFUSE = 2;//拒绝

    public void setRequestApprovalListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public AttestationPersonalMessageAdapter() {
        super(R.layout.public_publisher_header_1_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttestationPersonalBean.MecNewsList item) {
        AttestationPersonalBean.MecNewsList.MecNewsInfo mec_news_info = item.getMec_news_info();
        // getType() must hold a whole number as text, such as "2"; Integer.parseInt throws
        // NumberFormatException on anything else, including null or an empty string.
        int type = Integer.parseInt(item.getType());
        ImageView image = helper.getView(R.id.img_round);
        TextView attestationTitle = helper.getView(R.id.text_attestation_title);
        TextView attestationTitle2 = helper.getView(R.id.text_attestation_title2);
        TextView attestationAccount = helper.getView(R.id.text_attestation_bottom);
        TextView attestationFans = helper.getView(R.id.text_attestation_bottom2);
        TextView attestationOk = helper.getView(R.id.text_btn_ok);
        TextView attestationCancel = helper.getView(R.id.text_btn_cancel);
        attestationCancel.setText("拒绝");
        attestationOk.setText("接受");
        // Rows of any type other than 2 show only the avatar, name and message. The message goes
        // on the account line in white. A type 2 row shows them all again, as a recycled row may
        // have hidden them.
        if (type != 2) {
            attestationTitle2.setVisibility(View.GONE);
            attestationFans.setVisibility(View.GONE);
            attestationAccount.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            attestationTitle2.setVisibility(View.VISIBLE);
            attestationFans.setVisibility(View.VISIBLE);
            attestationAccount.setTextColor(mContext.getResources().getColor(R.color.packetText));
        }
        // The middle block stays hidden for every type, unlike the lines toggled above.
        helper.getView(R.id.attestation_container_center).setVisibility(View.GONE);
        Glide.with(mContext)
                .asDrawable()
                .load(mec_news_info.getAvatar())
                .into(image)
        ;
        attestationTitle.setText(mec_news_info.getUser_nicename());
        // A type 1 row with the message "X" shows the name as its title and "X" in white on the
        // account line. A type 2 row puts "X" under the name and fills the account and fan lines.
        if (type != 2) {
            attestationAccount.setText(item.getNews_content());
        } else {
            attestationTitle2.setText(item.getNews_content());
            attestationAccount.setText("美健号: " + mec_news_info.getMid());
            attestationFans.setText("粉丝: " + mec_news_info.getFans());
        }
        //接受
        attestationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is parsed again from the item at tap time instead of reusing the value
                // from binding; both read the same field.
                onHandlerListener.OnHandler(item.getV_touid(), REQUEST_ACCEPT,Integer.parseInt(item.getType()));
            }
        });
        //拒绝
        attestationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHandlerListener.OnHandler(item.getV_touid(), REQUEST_REFUSE,Integer.parseInt(item.getType()));
            }
        });

    }

    /**
     * The handler receives the sender's id, the result code and the message type; the adapter
     * sends no request itself.
     */
    public interface OnHandlerListener {
        void OnHandler(String publicID, int result,int type);
    }
}
