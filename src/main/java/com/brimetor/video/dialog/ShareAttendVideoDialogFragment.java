/*
 * Builds a share card for a video with the current user's name, code, avatar and a QR code. On
 * request it saves the card as an image and hands it to the host activity for sharing.
 * onActivityCreated fills the card from the videoBean and shareType arguments. The save button
 * asks for storage permissions, renders the root view to a bitmap, writes it out and passes the
 * file path on. Layout, style and string ids come from the common module's R, as imported.
 */
package com.brimetor.video.dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.R;
import com.brimetor.common.bean.UserBean;
import com.brimetor.common.dialog.AbsDialogFragment;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.common.qrcode.QRCodeUtil;
import com.brimetor.common.utils.DpUtil;
import com.brimetor.common.utils.ViewToImgUtil;
import com.brimetor.video.activity.AbsVideoPlayActivity;
import com.brimetor.video.bean.VideoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 分享视频
 */
public class ShareAttendVideoDialogFragment extends AbsDialogFragment {

    private TextView tv_introduce;
    private TextView tv_name;
    private TextView tv_code;
    private ImageView img_video;
    private ImageView img_qr;
    private ImageView img_close;
    private ImageView img_avatar;
    private VideoBean mVideoBean;
    private TextView tv_save_share;
    /**
     * Share type from the arguments, passed unchanged to shareImage; null when the argument is
     * absent.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_attend_video_copy;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Back presses and outside touches do not close the card; only img_close does.
     */
    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // 300 by 540 dp, centred on screen.
        params.width = DpUtil.dp2px(300);
        params.height = DpUtil.dp2px(540);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mVideoBean = bundle.getParcelable("videoBean");
        type = bundle.getString("shareType");
        // Without a videoBean nothing is bound, though type has already been read.
        if (mVideoBean == null) {
            return;
        }
        tv_save_share = (TextView) findViewById(R.id.tv_save_share);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_code = (TextView) findViewById(R.id.tv_code);
        img_video = (ImageView) findViewById(R.id.img_video);
        img_qr = (ImageView) findViewById(R.id.img_qr);
        img_close = (ImageView) findViewById(R.id.img_close);
        img_avatar = (ImageView) findViewById(R.id.avatar);
        ImgLoader.display(mContext, mVideoBean.getThumbs(), img_video);
        // With no user bean, the name and code fall back to empty strings; a failed avatar load
        // shows the placeholder image.
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        tv_name.setText(String.format(getString(R.string.share_name_label), bean == null ? "" : bean.getUserNiceName()));
        tv_code.setText(String.format(getString(R.string.share_code_label), bean == null ? "" : bean.getMid()));
        Glide.with(this).asBitmap().load(bean == null ? "" : bean.getAvatarThumb())
                .apply(new RequestOptions().error(R.mipmap.icon_avatar_placeholder)).into(img_avatar);
        tv_introduce.setText(mVideoBean.getTitle());
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The QR content is HtmlConfig.SHARE_LINK filled with the video id and the user's mid, in
        // that order, with an empty mid when no user is set; 120 is the size passed to QRCodeUtil.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(String.format(HtmlConfig.SHARE_LINK, mVideoBean.getId(),bean!=null?bean.getMid():""), 120);
        img_qr.setImageBitmap(bitmap);
        tv_save_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both storage permissions are requested together, and the callback gets true only
                // when both are granted; on false nothing is saved or shared.
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Captures the root view, so the saved image matches the card
                                    // as it is shown at that moment.
                                    Bitmap bitmap1 = ViewToImgUtil.getCacheBitmapFromView(mRootView);
                                    // The cast below needs the dialog to be shown from an
                                    // AbsVideoPlayActivity; the saved path is what shareImage
                                    // receives.
                                    String path = ViewToImgUtil.saveBitmapToSdCard(mContext, bitmap1,ShareAttendVideoDialogFragment.this);
                                    ((AbsVideoPlayActivity) mContext).shareImage(type, path, mVideoBean);
                                }
                            }
                        });
            }
        });
    }
}
