/*
 * Shows a short-video feed inside MainActivity and overlays two timed extras on it: a product
 * panel and a progress-driven reward box. init starts a background thread that waits for the
 * activity's short_content container and then attaches the video fragment on the main thread. It
 * also registers feed and player callbacks. A video switch hides the product panel and restarts a
 * 5-second timer whose finish fetches and shows a product. Player pause, resume and loop events
 * drive the progress helper, whose listener requests the reward box. onDestroy undoes the
 * registrations and stops both timers.
 */
package com.brimetor.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.junion.player.ylplayer.JGPlayerConfig;
import cn.jiguang.junion.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.junion.ui.configs.JGUIConfig;
import cn.jiguang.junion.ui.little.JGLittleVideoFragment;

import com.bumptech.glide.Glide;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.common.custom.CircleProgressBar;
import com.brimetor.common.custom.CircleProgressHelper;
import com.brimetor.common.http.Data;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.http.HttpCallback2;
import com.brimetor.common.utils.L;
import com.brimetor.common.utils.RouteUtil;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.main.R;
import com.brimetor.main.activity.LoginActivity;
import com.brimetor.main.activity.MainActivity;
import com.brimetor.main.bean.YellowCarData;
import com.brimetor.video.dialog.TaskBoxDialogFragmentVideo;
import com.brimetor.main.http.MainHttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MainVideoViewHolder extends AbsMainViewHolder implements View.OnClickListener {
    /**
     * Null until the main-thread runnable from init attaches the video fragment; setShowed does
     * nothing while it is null.
     */
    private Fragment fragment;
    private CountDownTimer yellowCarTimer;
    private ImageView ivGoodsImg;
    private TextView tvGoodsName, tvGoodsPrice, tvGoodsPriceDev;
    /**
     * Created only when the user is logged in when init runs, so every use below is null-guarded.
     */
    private CircleProgressHelper mHelper;
    private CircleProgressBar mProgressBar;
    private GifImageView img_video;

    /**
     * 关闭商品弹窗
     */
    private View vGoodsClose;
    /**
     * 商品信息弹窗
     */
    private View layoutGoodsInfo;

    public MainVideoViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public MainVideoViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_video;
    }

    @Override
    public void init() {
        // Polls every 500 ms on a separate thread because short_content belongs to MainActivity's
        // layout and may not exist yet; the cast assumes mContext is a MainActivity.
        new Thread(() -> {
            while (((MainActivity) mContext).findViewById(R.id.short_content) == null) {
                try {
                    L.e("等待布局加载");
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The null check makes the video fragment attach only once per holder; the main thread
            // places it.
            ((MainActivity) mContext).runOnUiThread(() -> {
                if (fragment == null) {
                    fragment = JGLittleVideoFragment.newInstance();
                    ((MainActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.short_content, fragment).commit();
                }
            });

        }).start();
        layoutGoodsInfo = findViewById(R.id.cl_goods_info);
        vGoodsClose = findViewById(com.brimetor.video.R.id.iv_goods_close);
        ivGoodsImg = (ImageView) findViewById(R.id.iv_goods_img);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvGoodsPriceDev = (TextView) findViewById(R.id.tv_goods_price_des);
        // setFlags replaces the paint's flags, so anti-aliasing is passed again alongside
        // strike-through for the original price.
        tvGoodsPriceDev.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        img_video = (GifImageView) findViewById(R.id.img_video);


        // Gives onClick a non-null list to size-check before the first product answer arrives.
        mGoodsData = Collections.emptyList();

        // Schedules the first product fetch 5 seconds after init, with the panel hidden until
        // then.
        initTimer();
        // The box exists only if the user is already logged in here; logging in later does not
        // create mHelper anywhere in this class.
        if (CommonAppConfig.getInstance().isLogin()) {
            initBox();
        }

        // Clicks on the gif go to the task center page, but logged-out users are sent to login
        // first.
        img_video.setOnClickListener(v -> {
            if (!canClick())
                return;
            if (!CommonAppConfig.getInstance().isLogin()) {
                LoginActivity.forward(mContext);
                return;
            }

            WebViewShopActivity.forwardWebAllURL(mContext, HtmlConfig.PERSONAL_TASK_CENTER);
        });

        layoutGoodsInfo.setOnClickListener(this);
        vGoodsClose.setOnClickListener(this);
        subscribeActivityLifeCycle();


        // Each feed position change moves the progress helper on, hides the product and restarts
        // its countdown.
        JGUIConfig.getInstance().registerLittleVideoCallBack(position -> {
            L.e("JGVideoPosition =========>", position + "");
            if (mHelper != null)
                mHelper.onPositionChange(position);

            hideGoods();

            // 切换视频后重新计时显示商品
            if (yellowCarTimer != null) {
                // Cancelling before start restarts the countdown from a full 5 seconds, so swiping
                // every 3 seconds never shows a product.
                yellowCarTimer.cancel();
                yellowCarTimer.start();
            }
        });

        // Only pause, resume and loop completion are used; they keep the progress helper in step
        // with playback.
        JGPlayerConfig.config().registerPlayerCallBack(new OnPlayerCallBack() {
            @Override
            public void onStart(String markParams, String pid, String traceId) {
            }

            @Override
            public void onPause(String markParams, String pid, String traceId) {
                if (mHelper != null)
                    mHelper.onVideoPause();

            }

            @Override
            public void onResume(String markParams, String pid, String traceId) {
                if (mHelper != null)
                    mHelper.onVideoResume();
            }

            @Override
            public void onComplete(String markParams, String pid, String traceId) {
            }

            @Override
            public void onLoopComplete(String markParams, String pid, String traceId, int completeCount) {
                L.e("JGCompleteNum ========>", completeCount + "");
                if (mHelper != null)
                    mHelper.onPlayComplete();
            }

            @Override
            public void onStuckStart(String markParams, String pid, String traceId) {
            }

            @Override
            public void onStuckEnd(String markParams, String pid, String traceId) {
            }

            @Override
            public void onError(String markParams, String pid, String traceId) {
            }

            @Override
            public void onStop(String markParams, String pid, String traceId) {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the feed and player registrations made in init, so the callbacks no longer reach
        // this destroyed holder.
        JGUIConfig.getInstance().unRegisterLittleVideoCallBack();
        JGPlayerConfig.config().unRegisterPlayerCallback();
        if (mHelper != null) {
            mHelper.cancel();
        }
        if (yellowCarTimer != null)
            yellowCarTimer.cancel();
        // Drops pending MainHttpUtil requests tagged "timeAnswer".
        MainHttpUtil.cancel("timeAnswer");

    }

    private void initTimer() {
        // Runs 5000 ms with 1000 ms ticks that do nothing; only onFinish matters, and it starts
        // the product request.
        yellowCarTimer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                getGoodsInfo();
            }
        };
        // The panel starts hidden, and cancel-then-start gives the same full restart used on video
        // switches.
        hideGoods();
        yellowCarTimer.cancel();
        yellowCarTimer.start();
    }

    private void initBox() {
        mProgressBar = (CircleProgressBar) findViewById(R.id.pb_progress);
        mHelper = new CircleProgressHelper(mProgressBar);
        // When the helper's listener fires, the box reward is requested from the server.
        mHelper.setListener(() -> {
            getBoxData();
        });
        mHelper.start();
    }

    private void getBoxData() {
        MainHttpUtil.getVideoBox(new HttpCallback2() {
            @Override
            public void onSuccess(int code, String msg, Data info) {
                if (code == 0) {
                    // A credit type of "blue" becomes "1" and any other value "2" for the dialog;
                    // on success, msg is passed as the reward text.
                    String blue_or_powder = info.getCredittype().equals("blue") ? "1" : "2";
                    TaskBoxDialogFragmentVideo taskBoxDialogFragment = new TaskBoxDialogFragmentVideo();
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putString("open_reward", msg);
                    dialogBundle.putString("blue_or_powder", blue_or_powder);
                    taskBoxDialogFragment.setArguments(dialogBundle);
                    // Needs mContext to be a MainActivity for its fragment manager; for a non-zero
                    // code only msg is toasted.
                    taskBoxDialogFragment.show(((MainActivity) mContext).getSupportFragmentManager().beginTransaction(), "taskBoxDialogFragment");
                } else
                    ToastUtil.show(msg);
            }
        });
    }


    private boolean isGoodsShow = false;
    private List<YellowCarData> mGoodsData;

    private void getGoodsInfo() {
        // Null after an answer whose first string holds no list.
        if (mGoodsData != null) {
            // Clearing the old list first means a click before the new answer arrives finds no
            // product URL.
            mGoodsData.clear();
        }
        MainHttpUtil.getYellowCar(1, new HttpCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // An empty info array leaves the cleared list and the panel hidden.
                    if (info.length > 0) {
                        Gson gson = new Gson();
                        // Only the first string of the answer is parsed, as a JSON array of
                        // YellowCarData.
                        mGoodsData = gson.fromJson(info[0], new TypeToken<List<YellowCarData>>() {
                        }.getType());
                        if (mGoodsData != null && mGoodsData.size() > 0) {
                            // Only the first product is displayed, and onClick opens that same
                            // item's URL.
                            Glide.with(ivGoodsImg).load(mGoodsData.get(0).getAd_img()).into(ivGoodsImg);
                            tvGoodsName.setText(mGoodsData.get(0).getAd_title());
                            tvGoodsPrice.setText("¥" + mGoodsData.get(0).getAd_amt());
                            tvGoodsPriceDev.setText("¥" + mGoodsData.get(0).getProductprice());
                            // The struck-through price shows only when the ad amount is below the
                            // product price, e.g. 9.9 < 19.9 shows it, while 19.9 against 19.9
                            // hides it; a non-numeric amount makes parseDouble throw.
                            tvGoodsPriceDev.setVisibility(Double.parseDouble(mGoodsData.get(0).getAd_amt()) < Double.parseDouble(mGoodsData.get(0).getProductprice()) ? View.VISIBLE : View.GONE);
                            showGoods();
                        }

                    }
                }

            }
        });

    }

    private void openLive() {
        // Logged-out users go to login and never reach the live page.
        if (!CommonAppConfig.getInstance().isLogin()) {
            RouteUtil.forwardLogin();
            return;
        }

        WebViewShopActivity.forwardWebAllURL(mContext, HtmlConfig.PHONE_LIVE);

    }

    @Override
    public void setShowed(boolean showed) {
        super.setShowed(showed);
        if (fragment != null) {
            // A hidden holder reports onHiddenChanged(true) to the fragment, and a shown one
            // reports false.
            fragment.onHiddenChanged(!showed);
        }
    }

    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        int id = view.getId();
        if (id == com.brimetor.video.R.id.iv_goods_close) {
            // Closing hides the panel without restarting the timer, so it can reappear only after
            // the next video switch.
            isGoodsShow = false;
            hideGoods();
        }
        else if (id == com.brimetor.video.R.id.cl_goods_info) {
            // Opening a product requires login; with no loaded product the click does nothing.
            if (!CommonAppConfig.getInstance().isLogin()) {
                LoginActivity.forward(mContext);
                return;
            }
            if (mGoodsData != null && mGoodsData.size() > 0)
                WebViewShopActivity.forwardWebAllURL(mContext, mGoodsData.get(0).getAd_url());
        }
    }

    public void showGoods() {
        // Calls while the panel is visible are no-ops; this includes a running hide animation,
        // because visibility becomes GONE only when that animation ends.
        if (layoutGoodsInfo.getVisibility() == View.VISIBLE) return;
        Animation animationShow = AnimationUtils.loadAnimation(mContext, com.brimetor.video.R.anim.left_anim_in);
        animationShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is set when the slide-in begins so the panel is drawn during the
                // animation.
                layoutGoodsInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutGoodsInfo.startAnimation(animationShow);
    }

    public void hideGoods() {
        // Hiding an already gone panel is skipped, so video switches can call this freely.
        if (layoutGoodsInfo.getVisibility() == View.GONE) return;

        Animation animationHide = AnimationUtils.loadAnimation(mContext, com.brimetor.video.R.anim.left_anim_out);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel stays VISIBLE until the slide-out finishes, then becomes GONE.
                layoutGoodsInfo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutGoodsInfo.startAnimation(animationHide);
    }
}
