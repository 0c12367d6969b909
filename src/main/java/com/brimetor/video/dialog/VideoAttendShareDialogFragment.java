/*
 * Builds a bottom action sheet for a video passed in as the "videoBean" argument. The sheet has
 * two horizontal rows: share targets taken from the app config, and a set of video actions built
 * in code. Taps in both rows go to onItemClick, which closes the sheet and then uses the entry's
 * type string to open another dialog or activity, call the server, or call methods of the hosting
 * AbsVideoPlayActivity. The "coPic" action downloads the video once the permission request's
 * Runnable runs, stores its duration, and opens the recorder with the local file. The loading
 * dialog and the downloader are kept in fields across that asynchronous download.
 */
package com.brimetor.video.dialog;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.dialog.AbsDialogFragment;
import com.brimetor.common.http.CommonHttpUtil;
import com.brimetor.common.http.HttpCallback;
import com.brimetor.common.interfaces.CommonCallback;
import com.brimetor.common.interfaces.OnItemClickListener;
import com.brimetor.common.mob.MobBean;
import com.brimetor.common.utils.DateFormatUtil;
import com.brimetor.common.utils.DialogUitl;
import com.brimetor.common.utils.DownloadUtil;
import com.brimetor.common.utils.ProcessResultUtil;
import com.brimetor.common.utils.RouteUtil;
import com.brimetor.common.utils.StringUtil;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.video.R;
import com.brimetor.video.activity.AbsVideoPlayActivity;
import com.brimetor.video.activity.BindGoodsActivity;
import com.brimetor.video.activity.TXVideoRecordActivity;
import com.brimetor.video.activity.VideoReportActivity;
import com.brimetor.video.adapter.VideoShareAdapter;
import com.brimetor.video.adapter.VideoShareAdapterCopy;
import com.brimetor.video.bean.VideoBean;
import com.brimetor.video.http.VideoHttpUtil;
import com.brimetor.video.utils.VideoLocalUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注视频 分享
 */
public class VideoAttendShareDialogFragment extends AbsDialogFragment implements OnItemClickListener<MobBean> {
    /**
     * Upper row: share targets built from the config's video share types. It gets no adapter when
     * no config is loaded.
     */
    private RecyclerView mRecyclerView;
    /**
     * Lower row: the action entries built in onActivityCreated.
     */
    private RecyclerView mRecyclerView2;
    /**
     * Set only from the arguments, and every action in onItemClick reads it, so the sheet must be
     * created with a "videoBean" parcelable.
     */
    private VideoBean mVideoBean;
    /**
     * Created first in onActivityCreated, before the early returns. downloadVideo does nothing
     * while it is null.
     */
    protected ProcessResultUtil mProcessResultUtil;
    /**
     * Loading dialog for the current download. It is set back to null once the download succeeds
     * or fails.
     */
    private Dialog mDownloadVideoDialog;
    /**
     * Created on the first download and reused for later ones.
     */
    private DownloadUtil mDownloadUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_attend_share;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, content height and bottom gravity, so the sheet sits on the bottom edge and
        // slides up.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mProcessResultUtil = new ProcessResultUtil(getActivity());
        Bundle bundle = getArguments();
        // With no arguments or no video the sheet stays empty: no adapter is set, so there is
        // nothing to tap.
        if (bundle == null) {
            return;
        }
        mVideoBean = bundle.getParcelable("videoBean");
        if (mVideoBean == null) {
            return;
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mRecyclerView2 = (RecyclerView) findViewById(R.id.recyclerView_2);
        mRecyclerView2.setHasFixedSize(true);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        List<MobBean> mobList = null;
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        // When the config is null, mobList stays null and the upper row gets no adapter.
        if (configBean != null) {
            mobList = MobBean.getVideoShareTypeList(configBean.getVideoShareTypes());
        }

        if (mobList != null) {
            VideoShareAdapter adapter = new VideoShareAdapter(mContext, mobList);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        }

        // Lower row order: forward, cancel_attend (only when getAttent() is 1), save, collect,
        // qrCode, link, coPic, report, then three entries for the video's owner only. For example,
        // another user's video with getAttent() at 1 gives 8 entries, and the viewer's own video
        // with getAttent() not 1 gives 10.
        List<MobBean> listCopy = new ArrayList();

        MobBean forward = new MobBean();
        forward.setType("forward");
        forward.setName(R.string.forward);
        forward.setIcon1(R.mipmap.icon_follow_forward);
        listCopy.add(forward);

        if (mVideoBean.getAttent() == 1) {
            MobBean cancelAttendBean = new MobBean();
            cancelAttendBean.setType("cancel_attend");
            cancelAttendBean.setName(R.string.cancel_attend);
            cancelAttendBean.setIcon1(R.mipmap.icon_attend);
            listCopy.add(cancelAttendBean);
        }

        MobBean downBean = new MobBean();
        downBean.setType("save");
        downBean.setName(R.string.save);
        downBean.setIcon1(R.mipmap.icon_share_video_save_dark);
        listCopy.add(downBean);

        MobBean collectBean = new MobBean();
        collectBean.setType("collect");
        collectBean.setName(R.string.collect);
        collectBean.setIcon1(R.mipmap.icon_collect_video);
        listCopy.add(collectBean);

        {
            MobBean qrCodeBean = new MobBean();
            qrCodeBean.setType("qrCode");
            qrCodeBean.setName(R.string.qrCode);
            qrCodeBean.setIcon1(R.mipmap.icon_qr_code);
            listCopy.add(qrCodeBean);
        }

        MobBean linkBean = new MobBean();
        linkBean.setType("link");
        linkBean.setName(R.string.copy);
        linkBean.setIcon1(R.mipmap.icon_share_video_link_dark);
        listCopy.add(linkBean);

        MobBean coPic = new MobBean();
        coPic.setType("coPic");
        coPic.setName(R.string.coPic);
        coPic.setIcon1(R.mipmap.icon_copic);
        listCopy.add(coPic);

        MobBean reportBean = new MobBean();
        reportBean.setType("report");
        reportBean.setName(R.string.report);
        reportBean.setIcon1(R.mipmap.icon_share_video_report_dark);
        listCopy.add(reportBean);

        // The owner check compares the video's uid with the logged-in uid from CommonAppConfig, so
        // getUid() on the video must not be null here.
        if (mVideoBean.getUid().equals(CommonAppConfig.getInstance().getUid())) {

            MobBean tuiGuang = new MobBean();
            tuiGuang.setType("tuiguang");
            tuiGuang.setName(R.string.setting_question);
            tuiGuang.setIcon1(R.mipmap.icon_tuiguang);
            listCopy.add(tuiGuang);

            MobBean deleteBean = new MobBean();
            deleteBean.setType("delete");
            deleteBean.setName(R.string.delete);
            deleteBean.setIcon1(R.mipmap.icon_share_video_delete_dark);
            listCopy.add(deleteBean);

            MobBean goodsBean = new MobBean();
            goodsBean.setType("bind_goods");
            goodsBean.setName(R.string.bind_goods);
            goodsBean.setIcon1(R.mipmap.icon_share_add_goods);
            listCopy.add(goodsBean);
        }

        // Both adapters use this fragment as their listener, so onItemClick tells the entries of
        // either row apart by type alone.
        VideoShareAdapterCopy adapterCopy = new VideoShareAdapterCopy(mContext, listCopy);
        adapterCopy.setOnItemClickListener(this);
        mRecyclerView2.setAdapter(adapterCopy);


    }


    /**
     * 转发给我
     */
    private void forwardForMe() {
        // Opens InputDialogFragment for the same video on the host activity's fragment manager,
        // because onItemClick has already called dismiss on this sheet.
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoBean", mVideoBean);
        fragment.setArguments(bundle);
        fragment.show(getActivity().getSupportFragmentManager(), "InputDialogFragment");
    }

    /**
     * Returns early when canClick() is false. Otherwise it dismisses first, so every action runs
     * after the sheet closes, and then picks the action by type.
     */
    @Override
    public void onItemClick(MobBean bean, int position) {
        if (!canClick()) {
            return;
        }
        dismiss();
        switch (bean.getType()) {
            case "forward":   // 转发
                forwardForMe();
                break;
            // The link, save and delete actions cast mContext to AbsVideoPlayActivity, so the
            // sheet must be hosted by that activity or a subclass; any other host throws
            // ClassCastException.
            case "link":   // 复制链接
                ((AbsVideoPlayActivity) mContext).copyLink(mVideoBean);
                break;
            case "save":   // 保存至本地
                ((AbsVideoPlayActivity) mContext).downloadVideo(mVideoBean);
                break;
            case "report":   // 举报
                VideoReportActivity.forward(mContext, mVideoBean.getId());
                break;
            case "collect":   // 收藏
                setCollection();
                break;
            case "qrCode":   // 分享到二维码
                // Opens ShareAttendVideoDialogFragment with the video and the fixed share type
                // "wx". This is skipped when the fragment has no activity.
                if (getActivity() != null) {
                    ShareAttendVideoDialogFragment shareAttendVideoDialogFragment = new ShareAttendVideoDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("videoBean", mVideoBean);
                    bundle.putString("shareType", "wx");
                    shareAttendVideoDialogFragment.setArguments(bundle);
                    shareAttendVideoDialogFragment.show(getActivity().getSupportFragmentManager(), "ShareAttendVideoDialogFragment");
                }
                break;
            case "cancel_attend":   // 取消关注
                // Calls setAttention with the video owner's uid. The Integer result is ignored,
                // and a RefreshTaskAdapterEvent(true) is posted to the default EventBus when the
                // callback fires.
                CommonHttpUtil.setAttention(mVideoBean.getUid(), new CommonCallback<Integer>() {
                    @Override
                    public void callback(Integer bean) {
                        EventBus.getDefault().post(new RefreshTaskAdapterEvent(true));
                        dismiss();
                    }
                });
                break;
            case "delete":   // 删除
                ((AbsVideoPlayActivity) mContext).deleteVideo(mVideoBean);
                break;
            case "coPic":   // 下载视频并进入录制
                downloadVideo(mVideoBean);
                break;
            case "bind_goods":   // 绑定商品
                BindGoodsActivity.openBind(mContext, mVideoBean.getId());
                break;
            case "tuiguang":
                // When the user is not logged in, it opens login and returns instead of calling
                // forwardEditQuestion with the video id.
                if (!CommonAppConfig.getInstance().isLogin()) {
                    RouteUtil.forwardLogin();
                    return;
                }
                RouteUtil.forwardEditQuestion(mVideoBean.getId());
                break;
            // Any type not matched above is passed to the host activity's shareVideoPage as the
            // share type, with an empty string as the third argument. Nothing happens when the
            // fragment has no activity.
            default:
                dismiss();
                AbsVideoPlayActivity activity = (AbsVideoPlayActivity) getActivity();
                if (activity != null) {
                    activity.shareVideoPage(bean.getType(), mVideoBean, "");
                }
        }

    }

    /**
     * 设置收藏
     */
    private void setCollection() {
        // Sends "1" and the video id. The server's message is shown as a toast whatever the
        // response code.
        VideoHttpUtil.setCollection("1", mVideoBean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 2000) {
                    ToastUtil.show(msg);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Downloads the video's href into CommonAppConfig.VIDEO_PATH and, on success, opens
     * TXVideoRecordActivity with the local file. Returns with no effect if onActivityCreated has
     * not run or the video has no href.
     */
    public void downloadVideo(VideoBean videoBean) {
        if (mProcessResultUtil == null) {
            return;
        }
        if (videoBean == null || TextUtils.isEmpty(videoBean.getHref())) {
            return;
        }
        // Storage, camera, microphone and phone-state permissions are requested together. The
        // download starts only inside the Runnable passed to requestPermissions.
        mProcessResultUtil.requestPermissions(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE"
        }, new Runnable() {
            @Override
            public void run() {
                // Shown before the download begins and dismissed in whichever callback fires.
                mDownloadVideoDialog = DialogUitl.loadingDialog(mContext, "下载中");
                mDownloadVideoDialog.show();
                if (mDownloadUtil == null) {
                    mDownloadUtil = new DownloadUtil();
                }
                // A title "abc" gives "KSJ_VIDEO_abc_" + the current time string + ".mp4"; DownloadUtil
                // turns a "/" in the title into "_".
                String fileName = "KSJ_VIDEO_" + videoBean.getTitle() + "_" + DateFormatUtil.getCurTimeString() + ".mp4";
                // The video's tag is passed first, then the target folder, the file name built
                // above and the source URL.
                mDownloadUtil.download(videoBean.getTag(), CommonAppConfig.VIDEO_PATH, fileName, videoBean.getHref(), new DownloadUtil.Callback() {
                    @Override
                    public void onSuccess(File file) {
                        ToastUtil.show(R.string.video_download_success);
                        if (mDownloadVideoDialog != null && mDownloadVideoDialog.isShowing()) {
                            mDownloadVideoDialog.dismiss();
                        }
                        // Null marks that no download dialog is showing.
                        mDownloadVideoDialog = null;
                        String path = file.getAbsolutePath();
                        try {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(path);
                            // METADATA_KEY_DURATION gives milliseconds as a string, e.g. "15320"
                            // for a 15.32 s clip, and extractMetadata can return null.
                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            mmr.release();
                            // Only a string accepted by StringUtil.isInt is parsed. Otherwise the
                            // file stays downloaded, but no info is saved and the recorder does
                            // not open.
                            if (StringUtil.isInt(duration)) {
                                long videoDuration = Long.parseLong(duration);
                                VideoLocalUtil.saveVideoInfo(mContext, path, videoDuration);
                                TXVideoRecordActivity.forward(mContext, path, videoDuration);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows a toast and closes the loading dialog; the download is
                        // not retried.
                        ToastUtil.show(R.string.video_download_failed);
                        if (mDownloadVideoDialog != null && mDownloadVideoDialog.isShowing()) {
                            mDownloadVideoDialog.dismiss();
                        }
                        mDownloadVideoDialog = null;
                    }
                });
            }
        });
    }
}
