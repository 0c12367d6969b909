/*
 * Runs MainActivity with the short-video fragment and a paused frame clock to test two timed
 * features. After 5 s on a video, the goods panel fetches getYellowCar and slides in. Its taps
 * open shop pages or ask for login, its close button hides it, and a swipe to another video
 * restarts the wait. A reward circle fills over sixty seconds of play, not counting paused time,
 * then requests getVideoBox and shows the box dialog. pass() moves the main looper's clock, while
 * tap() sleeps real time so the click guard lets each tap through.
 */
package com.brimetor.main.views;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.common.utils.SpUtil;
import com.brimetor.main.R;
import com.brimetor.main.activity.LoginActivity;
import com.brimetor.main.activity.MainActivity;
import com.brimetor.video.dialog.TaskBoxDialogFragmentVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jiguang.junion.ui.little.JGLittleVideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainVideoViewHolderTest extends AppTest {
    /**
     * Kept so the reward test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Frames (animations, the reward circle) run every 100 ms as pass() moves the clock on. */
    @Before
    public void pauseFrames() {
        // With the choreographer paused, frames run only as the looper clock is moved, once every
        // 100 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
    }

    @After
    public void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    private void start() {
        // Stored before the activity is built, so the value is in place when it launches.
        SpUtil.getInstance().setBooleanValue("tiFirstLoad", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // the holder's thread commits it; the clock moves too, as a pending layout pass holds the commit back
        waitFor(() -> {
            // Moves the clock 10 ms on each check, because a pending layout pass holds back the
            // fragment commit.
            pass(10);
            return main.getSupportFragmentManager().findFragmentById(R.id.short_content) instanceof JGLittleVideoFragment;
        });
    }

    private void goods(String amount, String price) {
        // ad_amt is the shown price and productprice the compared one: 59 against 99 shows the
        // price note, and 99 against 99 hides it. ad_url is the page a logged-in tap opens.
        answer("getYellowCar", reply(0, "", list(json("ad_title", "Tea", "ad_amt", amount, "productprice", price,
                "ad_img", "", "ad_url", CommonAppConfig.HOST + "/goods?id=7"))));
    }

    /** Moves the clock on in 100 ms frames. */
    private static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            // The last step is capped, so pass(250) runs 100, 100 and 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
        }
    }

    /** Passes the 5 s wait and returns the goods panel once its slide-in has started. */
    private View goodsShown() {
        View panel = main.findViewById(R.id.cl_goods_info);
        // At 4.5 s nothing has been requested; 600 ms more takes the clock past the 5 s mark.
        pass(4500);
        assertNull(call("getYellowCar"));
        pass(600);
        waitForCall("getYellowCar");
        // One more frame starts the slide-in, which makes the panel visible.
        pass(100);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /** Taps after the 500 ms that canClick() wants between two taps. */
    private String tap(int id) throws InterruptedException {
        // Real time passes here, more than 500 ms since the last tap, so canClick() accepts the
        // click.
        Thread.sleep(510);
        main.findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Null when nothing was started; otherwise the class name and the url extra, joined by a
        // space.
        return intent == null ? null : intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void goodsSlideInAfterFiveSecondsAndOpenPages() throws Exception {
        login();
        goods("59", "99");
        start();
        View panel = goodsShown();
        assertEquals("Tea", ((TextView) main.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("¥59", ((TextView) main.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_goods_price_des).getVisibility());

        String shop = WebViewShopActivity.class.getName() + " ";
        // A logged-in tap adds uid=1 to ad_url; startsWith allows anything that follows.
        assertTrue(tap(R.id.cl_goods_info).startsWith(shop + CommonAppConfig.HOST + "/goods?id=7&uid=1"));
        assertTrue(tap(R.id.img_video).startsWith(shop + HtmlConfig.PERSONAL_TASK_CENTER));
        // Close starts nothing, and half a second of frames later the panel is gone.
        assertNull(tap(R.id.iv_goods_close));
        pass(500);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void loggedOutTapsAskForLoginAndSwipeRestartsTheWait() throws Exception {
        goods("99", "99");
        start();
        View panel = goodsShown();
        // Amount and price are both 99, so the price note is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_goods_price_des).getVisibility());
        assertTrue(tap(R.id.cl_goods_info).startsWith(LoginActivity.class.getName()));
        assertTrue(tap(R.id.img_video).startsWith(LoginActivity.class.getName()));

        answer("getYellowCar", reply(0, "", "")); // no list: the next wait still fetches and shows goods
        ViewPager feed = (ViewPager) main.getSupportFragmentManager().findFragmentById(R.id.short_content).getView();
        // Swiping to another video restarts the 5 s wait, so the request is made again after 5.1
        // s, even though the last reply held no list.
        feed.setCurrentItem(2);
        pass(5100);
        waitForCall("getYellowCar");
        goods("99", "99");
        // The stub is set again and the calls cleared, so the next wait's request is seen afresh.
        calls.clear();
        feed.setCurrentItem(1);
        // Swiping back hides the panel within 500 ms, before the new wait ends.
        pass(500);
        assertEquals(View.GONE, panel.getVisibility());
        goodsShown();
        // A whole minute of play while logged out must not request the video box.
        pass(60000);
        settle();
        assertNull(call("getVideoBox"));
    }

    @Test
    public void rewardCircleFillsInSixtyPlayingSecondsThenAsksForTheBox() {
        login();
        answer("getVideoBox", reply(0, "+5", json("credittype", "blue")));
        start();
        pass(30000);
        controller.pause();
        pass(30000);
        controller.resume();
        // 30 s of play, 30 s paused that do not count, then 29 s more: 59 s in all, so nothing has
        // been requested yet; 1.1 s more passes 60 s.
        pass(29000);
        assertNull(call("getVideoBox"));
        pass(1100);
        waitForCall("getVideoBox");
        TaskBoxDialogFragmentVideo box = (TaskBoxDialogFragmentVideo) main.getSupportFragmentManager().findFragmentByTag("taskBoxDialogFragment");
        TextView reward = box.getDialog().findViewById(R.id.text_get_no);
        assertEquals("+5", reward.getText().toString());
        // credittype blue shows the reward in the color color_ff1a64ff.
        assertEquals(main.getResources().getColor(R.color.color_ff1a64ff), reward.getCurrentTextColor());

        answer("getVideoBox", reply(1, "Come back tomorrow"));
        ((ViewPager) main.getSupportFragmentManager().findFragmentById(R.id.short_content).getView()).setCurrentItem(1);
        // The swipe starts a new circle, and 60.1 s later the refused request's message is shown
        // as a toast.
        pass(60100);
        waitFor(() -> "Come back tomorrow".equals(ShadowToast.getTextOfLatestToast()));
    }
}
