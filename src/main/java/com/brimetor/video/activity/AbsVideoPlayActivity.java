/*
 * Gives video screens the actions their share dialogs trigger: copy a share link, download the
 * video, delete it, share an image or share the page. All share links come from one helper that
 * fills HtmlConfig.SHARE_LINK with the video id and the current user's mid. Copy and both share
 * paths therefore point at the same address. Helpers for permissions, downloads and sharing are
 * created on first use and kept on the activity.
 */
package com.brimetor.video.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.mob.MobShareUtil;
import com.brimetor.common.mob.ShareData;
import com.brimetor.common.utils.DateFormatUtil;
import com.brimetor.common.utils.DialogUitl;
import com.brimetor.common.utils.DownloadUtil;
import com.brimetor.common.utils.ProcessResultUtil;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.http.VideoHttpUtil;
import com.brimetor.video.utils.VideoLocalUtil;

import java.io.File;

/**
 * Base of the screens that play a video; the share dialogs hand their actions to it.
 */
public abstract class AbsVideoPlayActivity extends AbsActivity {
    private ProcessResultUtil mProcessResultUtil;
    private DownloadUtil mDownloadUtil;
    private Dialog mDownloadDialog;
    private MobShareUtil mMobShareUtil;

    private String getShareLink(VideoBean bean) {
        String mid = CommonAppConfig.getInstance().getmMid();
        // Fills the format with the video id, then the mid. A null mid is passed as an empty
        // string, so the word null never appears in the link.
        return String.format(HtmlConfig.SHARE_LINK, bean.getId(), mid == null ? "" : mid);
    }

    /**
     * 复制链接
     */
    public void copyLink(VideoBean bean) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard with the plain-text link under the label text.
        cm.setPrimaryClip(ClipData.newPlainText("text", getShareLink(bean)));
        ToastUtil.show(R.string.video_link_copied);
    }

    /**
     * 保存至本地: downloads the video into VIDEO_PATH and registers it with the media store.
     */
    public void downloadVideo(VideoBean bean) {
        // A null bean or an empty href returns at once, with no permission request and no dialog.
        if (bean == null || TextUtils.isEmpty(bean.getHref())) {
            return;
        }
        if (mProcessResultUtil == null) {
            mProcessResultUtil = new ProcessResultUtil(this);
        }
        // The download code runs inside the callback given to requestPermissions; this method
        // never starts it directly.
        mProcessResultUtil.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, () -> {
            // Kept in a field so the success and error callbacks below can dismiss it.
            mDownloadDialog = DialogUitl.loadingDialog(mContext, "下载中");
            mDownloadDialog.show();
            if (mDownloadUtil == null) {
                mDownloadUtil = new DownloadUtil();
            }
            // The title and current time form the name. For example, a title of clip gives
            // KSJ_VIDEO_clip_ followed by the time string and .mp4.
            String fileName = "KSJ_VIDEO_" + bean.getTitle() + "_" + DateFormatUtil.getCurTimeString() + ".mp4";
            mDownloadUtil.download(bean.getTag(), CommonAppConfig.VIDEO_PATH, fileName, bean.getHref(), new DownloadUtil.Callback() {
                @Override
                public void onSuccess(File file) {
                    mDownloadDialog.dismiss();
                    long duration = 0;
                    try {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(file.getAbsolutePath());
                        // If the duration metadata is missing or not a number, the exception is
                        // caught and duration stays 0.
                        duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the duration was read, so every finished download is
                    // registered with the media store.
                    VideoLocalUtil.saveVideoInfo(mContext, file.getAbsolutePath(), duration);
                    ToastUtil.show(R.string.video_download_success);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(Throwable e) {
                    mDownloadDialog.dismiss();
                    ToastUtil.show(R.string.video_download_failed);
                }
            });
        });
    }

    /**
     * 删除视频, then close the screen.
     */
    public void deleteVideo(VideoBean bean) {
        VideoHttpUtil.videoDelete(bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is shown whatever the code, but only code 0 closes the
                // screen.
                ToastUtil.show(msg);
                if (code == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * Shares the saved QR card image at path.
     */
    public void shareImage(String type, String path, VideoBean bean) {
        ShareData data = new ShareData();
        data.setTitle(bean.getTitle());
        data.setDes(bean.getTitle());
        // The image is the local file at path while the link is the video's page. The shared image
        // and its link always refer to the same video.
        data.setImgUrl(path);
        data.setWebUrl(getShareLink(bean));
        share(type, data);
    }

    /**
     * Shares the video's page.
     */
    public void shareVideoPage(String type, VideoBean bean, String des) {
        ShareData data = new ShareData();
        data.setTitle(bean.getTitle());
        // Unlike shareImage, the description comes from the caller and the image is the video's
        // thumbnail.
        data.setDes(des);
        data.setImgUrl(bean.getThumbs());
        data.setWebUrl(getShareLink(bean));
        share(type, data);
    }

    private void share(String type, ShareData data) {
        if (mMobShareUtil == null) {
            // Created once and reused, so every share from this screen goes through the same
            // MobShareUtil.
            mMobShareUtil = new MobShareUtil();
        }
        mMobShareUtil.execute(type, data, null);
    }
}
