/*
 * Drives BindGoodsActivity, which attaches goods to video v9. open sets a COS region, bucket and
 * image path in the config, answers getTxSign with a code and credentials, creates an empty a.png,
 * builds the screen and waits for the getTxSign request. pick grants storage permissions, taps
 * add-image, checks that a document picker was requested and returns the file's URI. submit fills
 * in name, price and link, taps confirm and returns the error on the given field, or "null" when
 * the field has none.
 */
package com.brimetor.video.activity;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.video.R;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.util.TreeMap;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BindGoodsActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File img = new File(app.getCacheDir(), "a.png");
    private BindGoodsActivity a;

    private void open(int signCode) throws Exception {
        ConfigBean cos = new ConfigBean();
        cos.setTxCosRegion("gz");
        cos.setTxCosBucketName("b");
        cos.setTxCosImagePath("goods");
        CommonAppConfig.getInstance().setConfig(cos);
        answer("getTxSign", reply(signCode, "", json("txcloud_secret_id", "i", "txcloud_secret_key", "k",
                "txcloud_token", "t", "txcloud_time", 0, "txcloud_ten_time", 1L << 40)));
        new FileOutputStream(img).close();
        a = Robolectric.buildActivity(BindGoodsActivity.class, new Intent(app, BindGoodsActivity.class)
                .putExtra("video_id", "v9")).setup().get();
        waitForCall("getTxSign");
    }

    private void pick(File img) {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.iv_add_img).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        settle();
    }

    /** Fills the form and submits it: the error then shown on the field of this id. */
    private String submit(String name, String price, String link, int field) {
        ((EditText) a.findViewById(R.id.tv_goods_name)).setText(name);
        ((EditText) a.findViewById(R.id.tv_goods_price)).setText(price);
        ((EditText) a.findViewById(R.id.tv_goods_link)).setText(link);
        a.findViewById(R.id.tv_make_sure).performClick();
        return String.valueOf(((EditText) a.findViewById(field)).getError());
    }

    @Test
    public void bindsGoodsWithTheUploadedImage() throws Exception {
        open(0);
        answer("bindGoodsToVideo", reply(0, "bound"));
        pick(img);
        // A finished upload shows up under filesDir as cos/bucket/path/filename, which for a.png
        // means under b and goods.
        waitFor(new File(app.getFilesDir(), "cos/b/goods/a.png")::exists);
        settle();
        submit(" Cup ", "19.9", "http://s/1", R.id.tv_goods_name);
        waitForCall("bindGoodsToVideo");
        // The img value is built from bucket b, region gz and path goods plus the file name. The
        // name arrives trimmed, and uid and token are empty.
        assertEquals("{call=bindGoodsToVideo, img=http://b.cos.gz.myqcloud.com/goods/a.png, link=http://s/1, name=Cup, "
                + "price=19.9, token=, uid=, videoid=v9}", new TreeMap<>(call("bindGoodsToVideo")).toString());
        assertEquals("bound", ShadowToast.getTextOfLatestToast());
        File other = new File(app.getCacheDir(), "b.png");
        new FileOutputStream(other).close();
        // A directory already sitting at the target path makes writing b.png fail, so this upload
        // never completes.
        new File(app.getFilesDir(), "cos/b/goods/b.png").mkdirs(); // its upload fails
        pick(other);
        // Drops the earlier bindGoodsToVideo record, so the null check below sees only this
        // submit.
        calls.clear();
        submit("Cup", "9", "http://s/1", R.id.tv_goods_name);
        settle();
        // After a failed upload the earlier image no longer counts: submit asks for an image and
        // sends nothing.
        assertEquals("请先上传商品图片", ShadowToast.getTextOfLatestToast());
        assertNull(call("bindGoodsToVideo"));
    }

    @Test
    public void checksNamePriceLinkThenImage() throws Exception {
        open(1);
        // Blank fields are rejected in a fixed order: name, then price, then link. A lone space
        // counts as empty.
        assertEquals("商品名称不能为空", submit(" ", "", "", R.id.tv_goods_name));
        assertEquals("商品价格不能为空", submit("Cup", " ", "", R.id.tv_goods_price));
        assertEquals("商品链接不能为空", submit("Cup", "9", "", R.id.tv_goods_link));
        pick(img); // not uploaded: no credentials from getTxSign
        submit("Cup", "9", "http://s/1", R.id.tv_goods_name);
        settle();
        assertEquals("请先上传商品图片", ShadowToast.getTextOfLatestToast());
        assertNull(call("bindGoodsToVideo"));
    }
}
