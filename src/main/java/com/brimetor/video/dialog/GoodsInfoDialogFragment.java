/*
 * Shows a goods card for a video as a bottom sheet and lets the user open the goods page or its
 * shop in an in-app web view. onActivityCreated fills the card from the VideoBean passed in the
 * arguments. Both jump buttons send the video id to the server and open the address it sends back.
 */
package com.brimetor.video.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.common.dialog.AbsDialogFragment;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.adapter.GoodsSeeAdapter;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.http.VideoHttpUtil;

public class GoodsInfoDialogFragment extends AbsDialogFragment {

    private TextView tv_good_name;
    private TextView tv_person_num;
    private TextView tv_new_price;
    private TextView tv_old_price;
    private TextView tv_jump_good;
    private TextView tv_jump_shop;
    private ImageView img_good;
    private RecyclerView rv_person;
    private VideoBean mVideoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goods_info;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Full width, height following the content, pinned to the bottom and sliding up.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle or a missing videoBean leaves the views unbound, so the buttons do
        // nothing.
        if (bundle == null) {
            return;
        }
        mVideoBean = bundle.getParcelable("videoBean");
        if (mVideoBean == null) {
            return;
        }
        tv_good_name = (TextView) findViewById(R.id.tv_good_name);
        tv_person_num = (TextView) findViewById(R.id.tv_person_num);
        tv_new_price = (TextView) findViewById(R.id.tv_new_price);
        tv_old_price = (TextView) findViewById(R.id.tv_old_price);
        tv_jump_good = (TextView) findViewById(R.id.tv_jump_good);
        tv_jump_shop = (TextView) findViewById(R.id.tv_jump_shop);
        img_good = (ImageView) findViewById(R.id.img_good);
        rv_person = (RecyclerView) findViewById(R.id.rv_person);

        tv_good_name.setText(mVideoBean.getGoods_title());
        // Prices get a yuan sign or an original-price label put in front; the values are shown as
        // the bean gives them, with no number formatting.
        tv_new_price.setText("￥" + mVideoBean.getGoods_current());
        tv_old_price.setText("原价" + mVideoBean.getGoods_original());
        tv_person_num.setText(mVideoBean.getGoods_view_num() + "人看过");
        ImgLoader.display(mContext, mVideoBean.getGoods_image(), img_good);
        // The people who viewed the goods are laid out in a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_person.setLayoutManager(manager);
        GoodsSeeAdapter adapter = new GoodsSeeAdapter(mContext);
        rv_person.setAdapter(adapter);
        adapter.setData(mVideoBean.getGoods_view_lists());
        // Sends the video id, not a goods id; the server works out the target page.
        tv_jump_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpGood(mVideoBean.getId());

            }
        });
        tv_jump_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpShop(mVideoBean.getId());

            }
        });
    }

    //跳转商品详情
    private void jumpGood(String videoID) {
        // On code 0 the first entry of info is the address opened; on any other code the server
        // message is shown as a toast.
        VideoHttpUtil.jumpGood(videoID, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    WebViewShopActivity.forwardWeb(mContext, info[0]);
                } else {
                    ToastUtil.show(msg);
                }
            }

        });
    }

    //跳转商品店铺
    private void jumpShop(String videoID) {
        // Handles the reply the same way as jumpGood, but against the shop endpoint.
        VideoHttpUtil.jumpShop(videoID, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    WebViewShopActivity.forwardWeb(mContext, info[0]);
                } else {
                    ToastUtil.show(msg);
                }
            }

        });
    }
}
