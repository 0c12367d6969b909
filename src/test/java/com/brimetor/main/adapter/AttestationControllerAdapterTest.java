/*
 * Tests two row adapters on the organisation side. A member row, built from MecBelongUserBean,
 * shows nested user fields next to profit figures. Its ok button starts RevenueManagementActivity
 * with the row's v_uid as touid, and its cancel button hands that v_uid to the invitation
 * listener. A request row, built from PubliNewsListBean, shows the message and fan count with the
 * centre block gone. It reports its v_touid with result 1 for ok and 2 for cancel.
 */
package com.brimetor.main.adapter;

import android.content.Intent;
import android.view.View;

import com.brimetor.main.R;
import com.brimetor.main.activity.publisher.RevenueManagementActivity;
import com.brimetor.main.bean.AttestationControllerBean.MecBelongUserBean;
import com.brimetor.main.bean.AttestationControllerBean.PubliNewsListBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AttestationControllerAdapterTest extends RowsTest {

    @Test
    public void memberRowOpensRevenueManagementAndRemoves() {
        AttestationControllerPublisherAdapter adapter = new AttestationControllerPublisherAdapter();
        List<String> removed = new ArrayList<>();
        // removed::add collects every uid that the cancel button passes on.
        adapter.setInvitationListener(removed::add);
        adapter.setNewData(Collections.singletonList(bean(MecBelongUserBean.class, "v_uid", "7", "profit", "30",
                "mec_profit", "12", "mec_belong_user", json("user_nicename", "Ann", "mid", "m7", "workVideos", "4"))));
        show(adapter);
        assertEquals("Ann", text(0, R.id.text_attestation_title));
        // profit 30 is shown with a percent sign after it, and mec_profit 12 after its own prefix.
        assertEquals("收益比例30%", text(0, R.id.text_attestation_title2));
        assertEquals("机构收益: 12", text(0, R.id.text_attestation_content2));
        assertEquals("美健号: m7", text(0, R.id.text_attestation_bottom));
        assertEquals("视频数量: 4", text(0, R.id.text_attestation_bottom2));
        assertEquals("收益管理", text(0, R.id.text_btn_ok));
        tap(0, R.id.text_btn_ok);
        // The intent is read from host because the rows are built in RowsTest's host activity.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RevenueManagementActivity.class.getName(), next.getComponent().getClassName());
        // touid comes from the row's v_uid, not from the nested mid.
        assertEquals("7", next.getStringExtra("touid"));
        tap(0, R.id.text_btn_cancel);
        assertEquals(Collections.singletonList("7"), removed);
    }

    @Test
    public void requestRowAcceptsWithOneRefusesWithTwo() {
        AttestationControllerPublisherMessageAdapter adapter = new AttestationControllerPublisherMessageAdapter();
        List<String> results = new ArrayList<>();
        adapter.setRequestApprovalListener((id, result) -> results.add(id + ":" + result));
        adapter.setNewData(Collections.singletonList(bean(PubliNewsListBean.class, "v_touid", "9",
                "news_content", "join?", "mec_news_info", json("user_nicename", "Bob", "fans", "3"))));
        show(adapter);
        assertEquals("join?", text(0, R.id.text_attestation_title2));
        assertEquals("粉丝: 3", text(0, R.id.text_attestation_bottom2));
        assertEquals(View.GONE, view(0, R.id.attestation_container_center).getVisibility());
        tap(0, R.id.text_btn_ok);
        tap(0, R.id.text_btn_cancel);
        // Ok then cancel gives "9:1" then "9:2": the row's v_touid with result 1, then 2.
        assertEquals("[9:1, 9:2]", results.toString());
    }
}
