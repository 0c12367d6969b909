// Stand-in for the Tencent live SDK's TXLivePusher: no camera or stream here; refuses to push without a licence.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    /** Answer of startPusher when the licence check fails. */
    public static final int ERR_LICENCE = -5;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public int startPusher(String url) {
        if (!TXLiveBase.getInstance().hasLicence()) {
            return ERR_LICENCE;
        }
        return 0;
    }

    public void stopPusher() {
    }
}
