/*
 * Opens a live-streaming screen that shows the camera in the layout's video view and pushes it
 * over RTMP as soon as the screen starts. initLive() runs once from main() with a default push
 * config. onDestroy() stops the push and then the preview, so both end with the screen.
 */
package com.brimetor.main.activity.txlive;

import android.content.Context;
import android.content.Intent;

import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.utils.L;
import com.brimetor.main.R;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * describe: 腾讯云直播推流
 */
public class MyTXLivePusherActivity extends AbsActivity {

    public  static void forward(Context context){
        context.startActivity(new Intent(context, MyTXLivePusherActivity.class));
    }
    TXLivePusher mLivePusher;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_txlive_pusher_layout;
    }

    @Override
    protected void main() {
        setTitle("直播");
        initLive();

    }

    private void initLive() {
        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        TXCloudVideoView mPusherView = (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view);
        mLivePusher.startCameraPreview(mPusherView);
        String rtmpURL = "rtmp://push.example/37_256/256_2?auth_key=YOUR_AUTH_KEY";
        // The URL is trimmed before use. A return of -5 is logged as a failed license check, and
        // other return codes are not reported.
        int ret = mLivePusher.startPusher(rtmpURL.trim());
        if (ret == -5) {
            L.e("直播推流-->","startRTMPPush: license 校验失败");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
    }
}
