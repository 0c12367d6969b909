/*
 * Checks task row titles and reward figures for two adapters. task() builds a bean named Share
 * with total_fund 9, compelete 3, reward_count 10 and a given daynum, and title() joins the three
 * parts of the title.
 */
package com.brimetor.main.adapter;

import android.view.View;

import com.brimetor.main.R;
import com.brimetor.main.bean.PersionTaskCenterBean.ListBean;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class TaskAdapterTest extends RowsTest {

    private static ListBean task(String daynum) {
        return bean(ListBean.class, "name", "Share", "note", "n", "total_fund", "9", "daynum", daynum,
                "compelete", 3, "reward_count", 10);
    }

    private String title(int i) {
        return text(i, R.id.text_title_left) + text(i, R.id.text_title_center) + text(i, R.id.text_title_right);
    }

    @Test
    public void daterTitleFollowsDaynumAndLabelFollowsVip() {
        TaskDaterAdapter adapter = new TaskDaterAdapter();
        // daynum 5 gives "Share(3/5)"; daynum 0 drops the limit and gives "Share(3)".
        adapter.setNewData(Arrays.asList(task("5"), task("0")));
        // isVip is static and is read at bind time, so it is set before show() and put back to
        // false at the end for later tests.
        TaskDaterAdapter.isVip = false;
        show(adapter);
        assertEquals("Share(3/5)", title(0));
        assertEquals("Share(3)", title(1));
        // The dater row shows total_fund, 9.
        assertEquals("9", text(0, R.id.text_get_pink_no));
        assertEquals("今日已获得蓝钻", text(0, R.id.text_get_type));
        assertEquals(View.INVISIBLE, view(0, R.id.text_btn).getVisibility());
        TaskDaterAdapter.isVip = true;
        // Rebinding after the change makes the label follow the new isVip value.
        adapter.notifyDataSetChanged();
        assertEquals("今日已获得粉钻", text(0, R.id.text_get_type));
        TaskDaterAdapter.isVip = false;
    }

    @Test
    public void issuerShowsCompletionsTimesRewardInPink() {
        TaskIssuerAdapter adapter = new TaskIssuerAdapter();
        adapter.setNewData(Arrays.asList(task("5")));
        show(adapter);
        assertEquals("Share", title(0));
        // The issuer row shows compelete times reward_count, 3 × 10 = 30, and its title is the
        // plain name.
        assertEquals("30", text(0, R.id.text_get_pink_no));
        assertEquals("今日已获得粉钻", text(0, R.id.text_get_type));
    }
}
