/*
 * Robolectric tests of the share sheet that VideoPlayActivity opens from its share button, both
 * for a viewer who follows the video's author and for the author. play() stores a config with two
 * share types and launches the activity on a parsed VideoBean. sheet() clicks the button and
 * returns one of the dialog's two lists. item(), names() and tap() read or click rows by adapter
 * position, and started() reads the next launched activity. Because tap() reopens the sheet every
 * time, each action starts from a fresh dialog. The positions used in the tests follow the label
 * lists checked in itemsOfOwnerAndFollower.
 */
package com.brimetor.video.dialog;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.JSON;
import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.video.R;
import com.brimetor.video.activity.VideoPlayActivity;
import com.brimetor.video.bean.VideoBean;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VideoAttendShareDialogFragmentTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoPlayActivity play;
    /**
     * Set by onRefresh only after followerActions has registered this test with EventBus; that
     * test waits until it holds an event whose getMsg() is true.
     */
    private RefreshTaskAdapterEvent refreshed;

    @Subscribe
    public void onRefresh(RefreshTaskAdapterEvent e) {
        refreshed = e;
    }

    /**
     * Runs after every test, including those that never registered this instance.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * uid and attent decide which items the sheet lists: uid "2" with attent 1 gives the follower
     * list, and uid "1" with attent 0 gives the owner list.
     */
    private void play(String uid, int attent) throws Exception {
        ConfigBean config = new ConfigBean();
        // Row 0 of the sheet shows one item per type, so "wx" and "qq" become 微信 and QQ.
        config.setVideoShareTypes(new String[]{"wx", "qq"});
        CommonAppConfig.getInstance().setConfig(config);
        VideoBean bean = JSON.parseObject("{id:'v3',title:'1/2 off',uid:'" + uid + "',attent:" + attent + "}", VideoBean.class);
        bean.setHref(CommonAppConfig.HOST + "/v.mp4");
        // setup() takes the activity through create, start and resume, so the share button can be
        // clicked at once.
        play = Robolectric.buildActivity(VideoPlayActivity.class, new Intent(app, VideoPlayActivity.class)
                .putExtra("videoBean", bean)).setup().get();
    }

    /** Opens the share sheet: its row of share types (0) or of actions (1). */
    private RecyclerView sheet(int row) {
        play.findViewById(R.id.btn_share).performClick();
        idle();
        return ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("VideoAttendShareDialogFragment"))
                .getDialog().findViewById(row == 0 ? R.id.recyclerView : R.id.recyclerView_2);
    }

    /**
     * Scrolling first makes the RecyclerView lay out a holder for a position off screen; without
     * it findViewHolderForAdapterPosition gives null and itemView throws.
     */
    private static View item(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Joins every item's label in adapter order, each followed by a comma, so two items read
     * "微信,QQ,".
     */
    private static String names(RecyclerView rv) {
        String names = "";
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names += ((TextView) item(rv, i).findViewById(R.id.name)).getText() + ",";
        }
        return names;
    }

    /** Taps the item at this position (lists: itemsOfOwnerAndFollower) in a newly opened sheet. */
    private void tap(int row, int position) {
        item(sheet(row), position).performClick();
    }

    /**
     * Drops the package from the class name, so a LoginActivity started without a videoId extra
     * reads "LoginActivity null".
     */
    private String started(String extra) {
        idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getExtras().get(extra);
    }

    @Test
    public void sharesToAConfiguredAppAndCopiesTheLink() throws Exception {
        login();
        play("2", 1);
        assertEquals("微信,QQ,", names(sheet(0)));
        tap(0, 0);
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser built by
        // Intent.createChooser does.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Built from the bean's id v3 and the mid m1; the shared text only has to end with it.
        String link = CommonAppConfig.HOST + "/share?videoid=v3&mid=m1";
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // Position 5 of the follower's action row is 复制链接.
        tap(1, 5);
        assertEquals(link, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void itemsOfOwnerAndFollower() throws Exception {
        login();
        play("2", 1);
        assertEquals("转发,取消关注,保存,收藏,二维码,复制链接,合拍,举报,", names(sheet(1)));
        // A second play() builds a new activity for a video of uid "1", the owner case, which adds
        // 推广, 删除 and 绑定商品 and drops 取消关注.
        play("1", 0);
        assertEquals("转发,保存,收藏,二维码,复制链接,合拍,举报,推广,删除,绑定商品,", names(sheet(1)));
    }

    @Test
    public void followerActions() throws Exception {
        EventBus.getDefault().register(this);
        // Granted up front so that any action asking for these permissions goes on without a
        // system prompt.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO, READ_PHONE_STATE);
        login();
        play("2", 1);
        tap(1, 0);
        idle();
        Dialog input = ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("InputDialogFragment")).getDialog();
        ((EditText) input.findViewById(R.id.input)).setText("look");
        input.findViewById(R.id.btn_send).performClick();
        waitForCall("forwardVideo");
        assertEquals("v3 look", call("forwardVideo").get("videoid") + " " + call("forwardVideo").get("content"));
        // Sets the answer to the next setAttention call before 取消关注 (position 1) is tapped.
        answer("setAttention", reply(0, "", "0"));
        tap(1, 1);
        waitFor(() -> refreshed != null && refreshed.getMsg());
        assertEquals("2", call("setAttention").get("touid"));
        tap(1, 3);
        waitForCall("setCollection");
        assertEquals("1 v3", call("setCollection").get("type") + " " + call("setCollection").get("videoid"));
        // Position 7 is 举报.
        tap(1, 7);
        assertEquals("VideoReportActivity v3", started("videoId"));
        // 二维码 opens ShareAttendVideoDialogFragment, whose save-and-share button starts a chooser
        // for an image content URI.
        tap(1, 4);
        idle();
        ((DialogFragment) play.getSupportFragmentManager().findFragmentByTag("ShareAttendVideoDialogFragment"))
                .getDialog().findViewById(R.id.tv_save_share).performClick();
        Intent card = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/* content", card.getType() + " " + card.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        File dir = new File(CommonAppConfig.VIDEO_PATH);
        tap(1, 2);
        waitFor(() -> play.getString(R.string.video_download_success).equals(ShadowToast.getTextOfLatestToast()));
        // Counted after the download finishes, so that only a file written by 合拍 (position 6) ends
        // the wait below.
        int saved = dir.list().length;
        tap(1, 6);
        // Polls up to 250 times at 20 ms intervals, about 5 seconds, for the new file.
        for (int i = 0; i < 250 && dir.list().length == saved; i++) {
            Thread.sleep(20);
        }
        // Key 9 is MediaMetadataRetriever.METADATA_KEY_DURATION. Giving every file 5000 ms lets
        // the new file's duration reach TXVideoRecordActivity as videoDuration.
        for (File f : dir.listFiles()) {
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), 9, "5000");
        }
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("TXVideoRecordActivity 5000", started("videoDuration"));
    }

    @Test
    public void ownerActions() throws Exception {
        // Sets uid "1" with empty other fields. In this state 推广 (position 7) opens LoginActivity,
        // and it opens VideoQuestionActivity only after login().
        CommonAppConfig.getInstance().setLoginInfo("1", "", "", "", false);
        play("1", 0);
        tap(1, 7);
        assertEquals("LoginActivity null", started("videoId"));
        login();
        tap(1, 7);
        assertEquals("VideoQuestionActivity v3", started("videoId"));
        tap(1, 9);
        assertEquals("BindGoodsActivity v3", started("video_id"));
        // 删除 sends videoDelete and finishes the activity, so it is tapped last.
        tap(1, 8);
        waitForCall("videoDelete");
        assertEquals("v3", call("videoDelete").get("videoid"));
        assertTrue(play.isFinishing());
    }
}
