/*
 * Tests MyAccountInfosActivity. getPacketInfo fills the header texts, the level icon and the
 * static TaskDaterAdapter.isVip flag. The copy button puts the invite link on the clipboard, and a
 * four-page ViewPager requests account flows by type. The buttons open WebViewShopActivity pages
 * built from the login. A failed header leaves no invite link, and a pause and resume fetches the
 * header again.
 */
package com.brimetor.main.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.AppTest;
import com.brimetor.common.HtmlConfig;
import com.brimetor.main.R;
import com.brimetor.main.adapter.TaskDaterAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountInfosActivityTest extends AppTest {
    private Activity a;

    private String header(int vip) {
        // Only vip varies between tests; the other fields are fixed so the shown texts can be
        // asserted.
        return reply(0, "", json("avatar", "", "user_nicename", "Ann", "invite_link", "http://inv/1",
                "total_credit", "12", "credit1", "12345", "credit2", "9999.5", "credit4", "1", "credit5", "3",
                "powder_reward", "4", "blue_amount", "5", "cap_line", "6", "remain_amount", "7",
                "member_type", "VIP", "vip", vip));
    }

    /**
     * Joins the texts of the given views with | after each, so one assert covers many views.
     */
    private String texts(int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) a.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    private String open(int id) {
        a.findViewById(id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // null when the click started nothing.
        return next == null ? null : next.getStringExtra("url");
    }

    private ActivityController<MyAccountInfosActivity> start(String header) {
        login();
        answer("getPacketInfo", header);
        // Every flow page gets an empty list, so the pages load without rows.
        answer("getAccountFlow", reply(0, "", list()));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyAccountInfosActivity.forward(host);
        ActivityController<MyAccountInfosActivity> c = Robolectric.buildActivity(MyAccountInfosActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        a = c.get();
        // Waits until the header answer has been applied before the test reads the views.
        waitForCall("getPacketInfo");
        return c;
    }

    @Test
    public void headerCopyAndFourFlowPages() {
        // isVip is static and outlives the test, so it is first set to the opposite of the
        // expected result.
        TaskDaterAdapter.isVip = false;
        start(header(2));
        assertEquals("我的账户", a.getActionBar().getTitle().toString());
        // Formatting shown: 12345 is shortened to two decimals with a unit suffix, 9999.5 gets a
        // thousands separator, and the total carries a label.
        assertEquals("Ann|总收益: 12|1.23万|9,999.5|3|4|5|6|7|VIP|", texts(R.id.text_nickname, R.id.text_total_balance,
                R.id.text_beauty_balance, R.id.text_current_balance, R.id.text_level_no, R.id.text_get_pink_no,
                R.id.text_get_blue_no, R.id.text_day_top, R.id.text_day_balance, R.id.text_membership_level));
        ImageView icon = a.findViewById(R.id.img_level_icon);
        // vip 2 shows the vip mipmap and sets isVip; the other test shows that vip 1 hides the
        // icon and clears the flag.
        assertEquals(R.mipmap.vip, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(TaskDaterAdapter.isVip);
        a.findViewById(R.id.text_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://inv/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Paging to each tab makes that page request its flow.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
        }
        // Five calls: the header, which has no type field and so maps to null, plus the four flows
        // typed balance, pink, beauty and blue.
        waitFor(() -> calls.size() >= 5);
        assertEquals(new HashSet<>(Arrays.asList("balance", "pink", "beauty", "blue", null)),
                calls.stream().map(c -> c.get("type")).collect(Collectors.toSet()));
    }

    @Test
    public void buttonsOpenTheirPagesAndQrInviteWaitsForTheLink() {
        TaskDaterAdapter.isVip = true;
        ActivityController<MyAccountInfosActivity> c = start(reply(1, "no"));
        // A failed header leaves no invite link, so the QR invite button starts nothing.
        assertNull(open(R.id.text_qr_invite));
        assertTrue(open(R.id.text_btn_interactive_upquota).startsWith(HtmlConfig.PERSONAL_UP_LEVEL + "&uid=1"));
        assertTrue(open(R.id.text_btn_use_beauty).startsWith(HtmlConfig.DIYPAGE_SHOP + "&uid=1"));
        // Balance and blue pages carry mid from the uid plus the phone, and balance also has type
        // 1.
        assertEquals(HtmlConfig.PERSONAL_BALANCE_USE + "&mid=1&phone=13800000001&type=1", open(R.id.text_btn_use_balance));
        assertEquals(HtmlConfig.PERSONAL_BLUE_DIAMOND_USE + "&mid=1&phone=13800000001", open(R.id.text_btn_use_blue));
        // A good header is registered and the record cleared; resuming then fetches the header
        // again.
        answer("getPacketInfo", header(1));
        calls.clear();
        c.pause().resume();
        waitForCall("getPacketInfo");
        // vip 1 hides the level icon and clears isVip.
        assertEquals(View.GONE, a.findViewById(R.id.img_level_icon).getVisibility());
        assertFalse(TaskDaterAdapter.isVip);
        // With the link loaded, the QR invite page opens with the login fields.
        assertTrue(open(R.id.text_qr_invite).startsWith(HtmlConfig.QRCODE_INVITE + "&uid=1"));
    }
}
