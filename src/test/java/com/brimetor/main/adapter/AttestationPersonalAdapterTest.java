/*
 * Tests the member's own side of organisation membership. AttestationPersonalFromAdapter shows the
 * organisation the user belongs to, hides the ok button and offers only an exit button, which
 * calls the exit listener. AttestationPersonalMessageAdapter lays out each message by its type.
 * Type 2 puts the content in title2 and the fans in bottom2. Type 1 puts the content in bottom and
 * hides title2 and bottom2. Ok answers 1 and cancel answers 2, each time with the row's type
 * attached. The last part rebinds a row laid out for type 1 with a type 2 message.
 */
package com.brimetor.main.adapter;

import android.view.View;

import com.brimetor.main.R;
import com.brimetor.main.bean.AttestationPersonalBean.MecInfo;
import com.brimetor.main.bean.AttestationPersonalBean.MecNewsList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AttestationPersonalAdapterTest extends RowsTest {

    @Test
    public void joinedRowOffersOnlyExit() {
        AttestationPersonalFromAdapter adapter = new AttestationPersonalFromAdapter();
        // A one-element array lets the lambda count the exits.
        int[] exits = {0};
        adapter.setExitListener(() -> exits[0]++);
        adapter.setNewData(Collections.singletonList(bean(MecInfo.class, "mec_info", json("user_nicename", "Org", "mid", "m3"))));
        show(adapter);
        assertEquals("Org", text(0, R.id.text_attestation_title));
        assertEquals("美健号: m3", text(0, R.id.text_attestation_bottom));
        assertEquals(View.GONE, view(0, R.id.text_btn_ok).getVisibility());
        assertEquals("申请退出", text(0, R.id.text_btn_cancel));
        tap(0, R.id.text_btn_cancel);
        assertEquals(1, exits[0]);
    }

    @Test
    public void messagesShowByTypeAndAnswerWithTheirType() {
        AttestationPersonalMessageAdapter adapter = new AttestationPersonalMessageAdapter();
        List<String> answers = new ArrayList<>();
        adapter.setRequestApprovalListener((id, result, type) -> answers.add(id + ":" + result + ":" + type));
        adapter.setNewData(Arrays.asList(
                bean(MecNewsList.class, "v_touid", "4", "type", "2", "news_content", "invite",
                        "mec_news_info", json("mid", "m4", "fans", "6")),
                bean(MecNewsList.class, "v_touid", "5", "type", "1", "news_content", "left",
                        "mec_news_info", json("mid", "m5"))));
        show(adapter);
        assertEquals("invite", text(0, R.id.text_attestation_title2));
        assertEquals("美健号: m4", text(0, R.id.text_attestation_bottom));
        assertEquals("粉丝: 6", text(0, R.id.text_attestation_bottom2));
        assertEquals("left", text(1, R.id.text_attestation_bottom));
        assertEquals(View.GONE, view(1, R.id.text_attestation_title2).getVisibility());
        assertEquals(View.GONE, view(1, R.id.text_attestation_bottom2).getVisibility());
        tap(0, R.id.text_btn_ok);
        tap(1, R.id.text_btn_cancel);
        // "4:1:2" is v_touid 4, ok result 1 and type 2; "5:2:1" is v_touid 5, cancel result 2 and
        // type 1.
        assertEquals("[4:1:2, 5:2:1]", answers.toString());
        // A second adapter holding only the type 1 message, so its single row is first bound with
        // title2 and bottom2 hidden.
        AttestationPersonalMessageAdapter recycled = new AttestationPersonalMessageAdapter();
        recycled.setNewData(adapter.getData().subList(1, 2));
        show(recycled);
        // view() lays the list out, so the row really is bound in its hidden state before the data
        // is swapped.
        view(0, R.id.text_btn_ok);
        recycled.setNewData(adapter.getData().subList(0, 1)); // the type 1 row now shows a type 2 message
        // Both views are visible again, so binding a type 2 message has to set visibility both
        // ways and not only hide.
        assertEquals(View.VISIBLE, view(0, R.id.text_attestation_bottom2).getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.text_attestation_title2).getVisibility());
    }
}
