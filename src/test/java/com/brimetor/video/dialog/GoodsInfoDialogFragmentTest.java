/*
 * Checks GoodsInfoDialogFragment with a VideoBean parsed by fastjson. The dialog shows the goods
 * name, the current price after a yuan sign, the original price and the viewer count with their
 * labels, and lists one row per viewer entry. The goods button sends jumpGood with the video id
 * and opens WebViewShopActivity on the URL in the reply data. The shop button sends jumpShop and,
 * on an error code, toasts the message.
 */
package com.brimetor.video.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brimetor.AppTest;
import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.video.R;
import com.brimetor.video.bean.VideoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoodsInfoDialogFragmentTest extends AppTest {

    @Test
    public void showsTheGoodsAndOpensTheGoodsOrShopPage() {
        Bundle args = new Bundle();
        args.putParcelable("videoBean", JSON.parseObject("{id:'v2',goods_title:'Cup',goods_current:'19.9',"
                + "goods_original:'29.9',goods_view_num:'120',goods_view_lists:[{},{}]}", VideoBean.class));
        GoodsInfoDialogFragment f = new GoodsInfoDialogFragment();
        f.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        f.show(host.getSupportFragmentManager(), "goods");
        idle();
        Dialog d = f.getDialog();
        String shown = "";
        for (int id : new int[]{R.id.tv_good_name, R.id.tv_new_price, R.id.tv_old_price, R.id.tv_person_num}) {
            shown += ((TextView) d.findViewById(id)).getText() + " ";
        }
        assertEquals("Cup ￥19.9 原价29.9 120人看过 ", shown);
        // The two empty entries in goods_view_lists give two rows.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_person)).getAdapter().getItemCount());
        answer("jumpGood", reply(0, "", "http://g/1"));
        d.findViewById(R.id.tv_jump_good).performClick();
        waitForCall("jumpGood");
        assertEquals("v2", call("jumpGood").get("videoid"));
        Intent page = shadowOf(host).getNextStartedActivity();
        // The URL comes from the reply's data and reaches the page as its url extra.
        assertEquals(WebViewShopActivity.class.getName() + " http://g/1", page.getComponent().getClassName() + " " + page.getStringExtra("url"));
        answer("jumpShop", reply(1, "no shop"));
        d.findViewById(R.id.tv_jump_shop).performClick();
        waitForCall("jumpShop");
        // Code 1 from jumpShop shows its message as a toast.
        assertEquals("v2 no shop", call("jumpShop").get("videoid") + " " + ShadowToast.getTextOfLatestToast());
    }
}
