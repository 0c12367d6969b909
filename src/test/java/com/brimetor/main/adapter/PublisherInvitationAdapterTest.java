/*
 * Shows PublisherInvitationAdapter rows from PubliListBean and checks the fuller row's labels,
 * built from the nested publi_list fields. Two kinds of tap are tested. A click on the invite
 * button's parent gives the item listener the bean and position. The invite button gives the
 * invitation listener the row's v_uid.
 */
package com.brimetor.main.adapter;

import android.view.View;

import com.brimetor.main.R;
import com.brimetor.main.bean.PublisherInvitationBean.PubliListBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PublisherInvitationAdapterTest extends RowsTest {

    @Test
    public void rowTapReportsRowAndInviteSendsItsUid() {
        PublisherInvitationAdapter adapter = new PublisherInvitationAdapter(host);
        List<String> events = new ArrayList<>();
        adapter.setOnItemClickListener((bean, position) -> events.add("row" + position + bean.getV_uid()));
        adapter.refreshData(Arrays.asList(
                bean(PubliListBean.class, "v_uid", "7", "publi_list", json("user_nicename", "Ann")),
                bean(PubliListBean.class, "v_uid", "8", "publi_list",
                        json("user_nicename", "Bob", "mid", "m8", "fans", "3", "workVideos", "4"))));
        show(adapter);
        // The invitation listener is set only after show(), so the adapter must look it up when
        // the click happens.
        adapter.setInvitationListener(uid -> events.add("invite" + uid));
        assertEquals("Bob", text(1, R.id.text_invitation_title_1));
        assertEquals("美健号: m8", text(1, R.id.text_invitation_title_2));
        assertEquals("粉丝: 3", text(1, R.id.text_invitation_bottom_1));
        assertEquals("视频数量: 4", text(1, R.id.text_invitation_bottom_2));
        ((View) view(1, R.id.text_btn_invite).getParent()).performClick();
        tap(1, R.id.text_btn_invite);
        tap(0, R.id.text_btn_invite);
        // The order follows the taps: the row click first, then the invites on row 1 and row 0.
        assertEquals("[row18, invite8, invite7]", events.toString());
    }
}
