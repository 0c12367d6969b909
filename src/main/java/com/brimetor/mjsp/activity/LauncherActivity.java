/*
 * Shows the splash image, then decides where the app starts. After three seconds, or on a tap of
 * the skip text, whichever comes first, it fetches the server config once. The callback passes the
 * beauty key to AppContext and then checks the uid, token, mobile and mid stored in preferences.
 * Missing values, or a LoginInvalidEvent from the event bus, log out and open MainActivity;
 * otherwise the base info request must return a user before the login is stored and MainActivity
 * opens. onDestroy cancels both requests and the pending timer.
 */
package com.brimetor.mjsp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.bean.UserBean;
import com.brimetor.common.event.LoginInvalidEvent;
import com.brimetor.common.glide.ImgLoader;
import com.brimetor.common.http.CommonHttpUtil;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.utils.SpUtil;
import com.brimetor.main.activity.MainActivity;
import com.brimetor.main.http.MainHttpUtil;
import com.brimetor.main.utils.LoginUtil;
import com.brimetor.mjsp.AppContext;
import com.brimetor.mjsp.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherActivity extends AbsActivity implements View.OnClickListener {
    protected Context mContext;
    private TextView mJump;
    private Handler mHandler;
    private Runnable runnable;
    /**
     * Never reset, so once either trigger has fired, further taps and the timer do nothing.
     */
    private boolean isStartActivity = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        // A launcher MAIN intent that arrives while this activity is not the task root means the
        // task already holds other activities. Finishing at once brings the user back to them
        // instead of replaying the splash.
        if (!isTaskRoot()) {
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && action != null
                        && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        setStatusBar();
        mContext = this;

        ImageView img = findViewById(R.id.img);
        ImgLoader.display(mContext,R.mipmap.screen2,img);
        mJump = (TextView) findClickView(R.id.text_jump);

        // Registered before the timer starts and removed in onDestroy, so a login-invalid event
        // can end the splash at any point in between.
        EventBus.getDefault().register(this);
        mHandler = new Handler();
        // The flag lets only the first of the timer and the skip button fetch config.
        runnable = () -> {
            if (!isStartActivity) {
                isStartActivity = true;
                getConfig();
            }
        };
        mHandler.postDelayed(runnable, 3000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_jump && !isStartActivity) {
            isStartActivity = true;
            getConfig();
        }
    }

    private void getConfig() {
        // The callback holds the activity only weakly, and the request is also cancelled by its
        // "getConfig" tag in onDestroy.
        CommonHttpUtil.getConfig(new GetConfigCallback(new WeakReference<>(this)));
    }

    public void checkUidAndToken() {
        // Values come back in key order: index 0 is uid, 1 is token, 2 is mobile and 3 is mid.
        String[] values = SpUtil.getInstance().getMultiStringValue("uid", "token", "mobile", "mid");
        String uid = values[0];
        String token = values[1];
        String mobile = values[2];
        String mMid = values[3];
        // A single empty value is enough to treat the user as logged out.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mMid)) {
            loginInvalid();
        } else {
            MainHttpUtil.getBaseInfo(uid, token, new CommonCallback<UserBean>() {
                @Override
                public void callback(UserBean u) {
                    // Only a non-null user stores the login and leaves the splash; with null,
                    // nothing happens in this callback.
                    if (u != null) {
                        CommonAppConfig.getInstance().setLoginInfo(uid, token, mobile, mMid, false);
                        forwardMainActivity();
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread because it finishes this activity and starts another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        loginInvalid();
    }

    /**
     * This path and a successful check both end in MainActivity; this one clears the login first.
     */
    private void loginInvalid() {
        LoginUtil.logout();
        forwardMainActivity();
    }

    private void forwardMainActivity() {
        MainActivity.forward(mContext);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("getBaseInfo");
        CommonHttpUtil.cancel("getConfig");
        if (mHandler != null) {
            // Drops the pending three-second runnable so config is not fetched after the activity
            // is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 21 and later the content is laid out under a transparent status bar; older
            // versions keep the default bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    static class GetConfigCallback extends CommonCallback<ConfigBean> {
        private WeakReference<LauncherActivity> mLauncherActivity;

        public GetConfigCallback(WeakReference<LauncherActivity> weakReference) {
            mLauncherActivity = weakReference;
        }

        @Override
        public void callback(ConfigBean bean) {
            if (bean != null) {
                String beautyKey = bean.getBeautyKey();
                if (!TextUtils.isEmpty(beautyKey)) {
                }
                // Called even when the key is empty, which switches the beauty feature off in
                // AppContext.
                AppContext.sInstance.initBeautySdk(beautyKey);
            }
            // Without a config the stored login is still checked, so the splash moves on.
            mLauncherActivity.get().checkUidAndToken();
        }
    }

}
