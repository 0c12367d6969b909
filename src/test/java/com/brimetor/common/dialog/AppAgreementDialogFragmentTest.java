/*
 * Checks the first-run agreement dialog that MainActivity shows. It stays until accepted, and its
 * agreement text opens the privacy page in WebViewShopActivity. Accepting stores tiFirstLoad so
 * later launches skip it. Refusing finishes MainActivity without storing the flag.
 */
package com.brimetor.common.dialog;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.brimetor.AppTest;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.R;
import com.brimetor.common.activity.WebViewShopActivity;
import com.brimetor.common.utils.SpUtil;
import com.brimetor.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppAgreementDialogFragmentTest extends AppTest {

    private static DialogFragment agreement(MainActivity main) {
        // Idles first so the fragment transaction that shows the dialog is committed before the
        // lookup by tag; null when no dialog is attached.
        idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppAgreementDialogFragment");
    }

    @Test
    public void agreementShowsUntilAcceptedAndOpensPrivacyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment dialog = agreement(main);
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.text_agreement).performClick();
        // The click opens the privacy page but leaves the dialog up.
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewShopActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").startsWith(HtmlConfig.LOGIN_PRIVCAY));

        dialog.getDialog().findViewById(R.id.text_sure).performClick();
        // Accepting dismisses the dialog, and a second MainActivity reads the stored flag and
        // shows none.
        assertNull(agreement(main));
        assertTrue(SpUtil.getInstance().getBooleanValue("tiFirstLoad"));
        assertNull(agreement(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void refusingQuitsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreement(main).getDialog().findViewById(R.id.text_refuse).performClick();
        assertTrue(main.isFinishing());
        // Refusing must not store the flag, so the dialog appears again on the next launch.
        assertFalse(SpUtil.getInstance().getBooleanValue("tiFirstLoad"));
    }
}
