/*
 * Shows two AddressBookAdapter rows and tests the follow button. Its label follows each bean's
 * status, with 1 giving the unfollowed label and 2 the followed one. A tap sends setAttention with
 * the row's uid, and the reply data then decides the new status. showRows() builds Ann (uid 7,
 * with a phone) and Bob (uid 8, without one) with the given statuses.
 */
package com.brimetor.main.adapter;

import com.brimetor.main.R;
import com.brimetor.main.bean.AddressBookBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AddressBookAdapterTest extends RowsTest {

    private AddressBookAdapter showRows(int status0, int status1) {
        login();
        AddressBookAdapter adapter = new AddressBookAdapter();
        adapter.setNewData(Arrays.asList(
                bean(AddressBookBean.class, "uid", "7", "book_name", "Ann", "mobile", "13900000007", "status", status0),
                bean(AddressBookBean.class, "uid", "8", "book_name", "Bob", "status", status1)));
        show(adapter);
        return adapter;
    }

    @Test
    public void followTapSendsTouidAndShowsFollowed() {
        AddressBookAdapter adapter = showRows(1, 2);
        assertEquals("Ann", text(0, R.id.name));
        assertEquals("13900000007", text(0, R.id.text_phone));
        assertEquals("关注", text(0, R.id.tv_attend));
        assertEquals("已关注", text(1, R.id.tv_attend));
        // Reply data 1 to a tap on a status-1 row turns it into status 2 and the followed label.
        answer("setAttention", reply(0, "", 1));
        tap(0, R.id.tv_attend);
        waitForCall("setAttention");
        assertEquals("7", call("setAttention").get("touid"));
        assertEquals(2, adapter.getData().get(0).getStatus());
        assertEquals("已关注", text(0, R.id.tv_attend));
    }

    @Test
    public void replyZeroUnfollowsOtherRepliesKeepTheStatus() {
        AddressBookAdapter adapter = showRows(2, 2);
        // Reply data 0 switches row 1 back to the unfollowed label.
        answer("setAttention", reply(0, "", 0));
        tap(1, R.id.tv_attend);
        waitForCall("setAttention");
        assertEquals("关注", text(1, R.id.tv_attend));
        assertEquals(2, adapter.getData().get(0).getStatus());
        // Clearing the recorded calls makes waitForCall wait for this tap's request rather than
        // finding the earlier one.
        calls.clear();
        // Data 5 is neither 0 nor 1, and row 0 keeps its followed status 2.
        answer("setAttention", reply(0, "", 5));
        tap(0, R.id.tv_attend);
        waitForCall("setAttention");
        assertEquals("已关注", text(0, R.id.tv_attend));
        calls.clear();
        // A reply with code 1 shows its message as a toast and leaves the status at 2.
        answer("setAttention", reply(1, "busy"));
        tap(0, R.id.tv_attend);
        waitForCall("setAttention");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertEquals(2, adapter.getData().get(0).getStatus());
    }
}
