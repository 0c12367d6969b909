/*
 * Tests three team adapters against the same two beans, Ann and Bob. chatAndPhone() runs the
 * shared checks for the RefreshAdapter-based ones: row 1's labels, and a chat tap that gives the
 * item listener the bean and position. It returns row 1's phone text, so each test only has to say
 * whether the phone shows. SuperiorAdapter is fed with setNewData instead and reports chat taps
 * through its child-click listener.
 */
package com.brimetor.main.adapter;

import com.brimetor.common.adapter.RefreshAdapter;
import com.brimetor.main.R;
import com.brimetor.main.bean.TeamManagerBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TeamAdapterTest extends RowsTest {

    private static List<TeamManagerBean> team() {
        return Arrays.asList(
                bean(TeamManagerBean.class, "user_nicename", "Ann", "mobile", "139001", "levelname", "L1", "powder_reward", "5"),
                bean(TeamManagerBean.class, "user_nicename", "Bob", "mobile", "139002", "levelname", "L2", "powder_reward", "6"));
    }

    /** Shows the team; a chat tap on row 1 reports Bob at 1; returns row 1's phone text. */
    private String chatAndPhone(RefreshAdapter<TeamManagerBean> adapter) {
        List<String> chats = new ArrayList<>();
        // Records the nickname followed by the position, so Bob on row 1 becomes "Bob1".
        adapter.setOnItemClickListener((bean, position) -> chats.add(bean.getUser_nicename() + position));
        adapter.refreshData(team());
        show(adapter);
        assertEquals("Bob", text(1, R.id.tv_name));
        assertEquals("L2", text(1, R.id.text_level));
        assertEquals("6", text(1, R.id.text_get_no));
        tap(1, R.id.text_chat);
        assertEquals("[Bob1]", chats.toString());
        return text(1, R.id.text_phone);
    }

    @Test
    public void directSuperiorRowsShowThePhone() {
        // Shows Bob's mobile, 139002.
        assertEquals("139002", chatAndPhone(new DirectSuperiorAdapter(host)));
    }

    @Test
    public void myTeamRowsHideThePhone() {
        // Same rows, but the phone text is empty.
        assertEquals("", chatAndPhone(new MyTeamAdapter(host)));
    }

    @Test
    public void superiorRowsShowThePhoneAndChatGoesToChildClicks() {
        SuperiorAdapter adapter = new SuperiorAdapter();
        List<Integer> chats = new ArrayList<>();
        // Only the position passed to the child-click listener is kept.
        adapter.setOnItemChildClickListener((a, v, position) -> chats.add(position));
        adapter.setNewData(team());
        show(adapter);
        assertEquals("Ann", text(0, R.id.tv_name));
        assertEquals("5", text(0, R.id.text_get_no));
        assertEquals("139001", text(0, R.id.text_phone));
        tap(1, R.id.text_chat);
        assertEquals("[1]", chats.toString());
    }
}
