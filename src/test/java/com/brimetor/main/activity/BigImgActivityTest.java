/*
 * Tests BigImgActivity's background picker. On open it shows the image it was given and asks
 * getTxSign for upload credentials. Once read permission is granted, it lets the user pick a new
 * image through ACTION_OPEN_DOCUMENT, uploads it and reports the URL to uploadBackground, then
 * returns RESULT_OK. Without permission no picker starts, and without credentials nothing is
 * uploaded.
 */
package com.brimetor.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.main.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BigImgActivityTest extends AppTest {
    private File img;

    @After
    public void reset() {
        // Drops the Glide singleton between tests and clears the config holding the upload
        // settings.
        Glide.tearDown();
        CommonAppConfig.getInstance().setConfig(null);
    }

    private BigImgActivity open() throws Exception {
        // Bucket, region and image path from this config are what the expected upload URL is built
        // from.
        ConfigBean config = new ConfigBean();
        config.setTxCosAppId("125");
        config.setTxCosRegion("ap-x");
        config.setTxCosBucketName("bkt");
        config.setTxCosImagePath("bg");
        CommonAppConfig.getInstance().setConfig(config);
        // A real PNG copied from the app's resources into a temp file, so the view can decode it
        // and the pick result can point at it.
        img = File.createTempFile("pick", ".png");
        img.deleteOnExit();
        Files.copy(Paths.get("src/main/res/mipmap-xxhdpi/vip.png"), img.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent the host started for a result, with request code 5, launches the activity
        // under test.
        BigImgActivity.forwardForResult(host, img.getAbsolutePath(), 5);
        BigImgActivity big = Robolectric.buildActivity(BigImgActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // The activity requests credentials on open; waiting here keeps that answer from landing
        // mid-test.
        waitForCall("getTxSign");
        return big;
    }

    /**
     * Returns false when the edit click started anything other than the document picker. Otherwise
     * it feeds the temp file back as the picked image with RESULT_OK.
     */
    private boolean pick(BigImgActivity big) {
        big.findViewById(R.id.tv_edit).performClick();
        Intent pick = shadowOf(big).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_OPEN_DOCUMENT.equals(pick.getAction())) {
            return false;
        }
        shadowOf(big).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        return true;
    }

    @Test
    public void uploadsThePickedImageAndSavesItAsBackground() throws Exception {
        login();
        // Credentials valid from a minute before to ten minutes after now, in seconds.
        long now = System.currentTimeMillis() / 1000;
        answer("getTxSign", reply(0, "", json("txcloud_secret_id", "id", "txcloud_secret_key", "key",
                "txcloud_token", "tk", "txcloud_time", now - 60, "txcloud_ten_time", now + 600)));
        answer("uploadBackground", reply(0, "saved"));
        BigImgActivity big = open();
        ImageView pv = big.findViewById(R.id.pv);
        // Waits for the image given to the activity to appear in the view before picking.
        waitFor(() -> pv.getDrawable() != null);
        shadowOf(big.getApplication()).grantPermissions(BigImgActivity.permissionsREAD);
        assertTrue(pick(big));
        waitForCall("uploadBackground");
        // The upload URL combines bucket, region, image path and the temp file's name. The
        // server's msg becomes the toast.
        assertEquals("http://bkt.cos.ap-x.myqcloud.com/bg/" + img.getName(), call("uploadBackground").get("url"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        big.findViewById(R.id.iv_back).performClick();
        // After a saved upload, back returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(big).getResultCode());
    }

    @Test
    public void noPickWithoutPermissionAndNoUploadWithoutCredentials() throws Exception {
        // A non-zero code leaves the activity without credentials.
        answer("getTxSign", reply(1, "refused"));
        BigImgActivity big = open();
        assertFalse(pick(big));
        // Without permission the first tap only toasts and requests the read permissions.
        assertEquals("未获取读写权限", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(BigImgActivity.permissionsREAD, shadowOf(big).getLastRequestedPermission().requestedPermissions);
        shadowOf(big.getApplication()).grantPermissions(BigImgActivity.permissionsREAD);
        assertTrue(pick(big));
        // settle gives any upload time to run; none reaches uploadBackground.
        settle();
        assertNull(call("uploadBackground"));
        big.onBackPressed();
        assertTrue(big.isFinishing());
        // With no saved upload, back returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(big).getResultCode());
    }
}
