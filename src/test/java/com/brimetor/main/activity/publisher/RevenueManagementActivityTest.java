/*
 * Tests RevenueManagementActivity, reaching it the way the app does. A plain host activity calls
 * forward() with user id 9, and the intent that call starts is used to build the screen. open()
 * stubs getRevenueData with a mec_belong_user list of the given members and checks that the
 * request carried the forwarded id. figures() reads six text views joined by '|', and ok() types a
 * ratio and presses confirm. One test covers a filled layout with a successful save; the other
 * covers an empty layout, rejected ratios and cancel.
 */
package com.brimetor.main.activity.publisher;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetor.AppTest;
import com.brimetor.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RevenueManagementActivityTest extends AppTest {
    /**
     * The order here is the order of the parts in the figures() string.
     */
    private static final int[] FIGURES = {R.id.text_revenue_title, R.id.text_revenue_title2, R.id.text_revenue_content,
            R.id.text_revenue_content2, R.id.text_revenue_bottom, R.id.text_revenue_bottom2};
    private Activity a;

    private void open(Object... members) {
        // The members are wrapped in a list, so open() with no arguments stubs an empty member
        // list.
        answer("getRevenueData", reply(0, "", json("mec_belong_user", Arrays.asList(members))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RevenueManagementActivity.forward(host, "9");
        // Building from the forwarded intent means the screen reads exactly the extras that
        // forward() put.
        a = Robolectric.buildActivity(RevenueManagementActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        waitForCall("getRevenueData");
        assertEquals("9", call("getRevenueData").get("touid"));
    }

    private String figures() {
        StringBuilder s = new StringBuilder();
        for (int id : FIGURES) {
            // Every text is followed by '|', so six empty views give "||||||".
            s.append(((TextView) a.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    private void ok(String ratio) {
        ((EditText) a.findViewById(R.id.edit_revenue_percentage)).setText(ratio);
        a.findViewById(R.id.text_revenue_ok).performClick();
    }

    @Test
    public void showsTheMembersFiguresAndSavesTheRatio() {
        login();
        answer("setRevenueRatio", reply(0, "saved"));
        open(json("profit", "30", "total_profit", "100", "mec_profit", "70", "mec_belong_user",
                json("avatar", "", "user_nicename", "Bob", "mid", "m9", "workVideos", "5")));
        assertEquals("收益管理", a.getActionBar().getTitle().toString());
        // Each figure is the matching field behind its own prefix: profit 30, total_profit 100,
        // mec_profit 70, mid m9 and workVideos 5.
        assertEquals("Bob|收益比例30|总收益：100|机构收益：70|美健号：m9|视频数量：5|", figures());
        ok("12.5");
        waitForCall("setRevenueRatio");
        // The typed text is sent unchanged as the ratio, and the same forwarded id is sent again
        // as touid.
        assertEquals("12.5", call("setRevenueRatio").get("ratio"));
        assertEquals("9", call("setRevenueRatio").get("touid"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratioMustBePositiveAndNoMemberKeepsTheLayout() {
        open();
        assertEquals("||||||", figures());
        // Empty, zero, negative and a lone dot all get the same toast; resetting before each makes
        // sure a toast left over from the last value cannot pass the check.
        for (String bad : new String[]{"", "0", "-3", "."}) {
            ShadowToast.reset();
            ok(bad);
            assertEquals("请检查输入的比例", ShadowToast.getTextOfLatestToast());
        }
        // settle() lets any pending request run, so a null call afterwards proves that no invalid
        // ratio was sent.
        settle();
        assertNull(call("setRevenueRatio"));
        a.findViewById(R.id.text_revenue_cancel).performClick();
        assertTrue(a.isFinishing());
    }
}
