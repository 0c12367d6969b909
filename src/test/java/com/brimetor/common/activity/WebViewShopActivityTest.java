/*
 * Robolectric tests of WebViewShopActivity. They check how its static forward helpers build the
 * loaded address from the login, how its WebViewClient routes URL schemes, and how the chrome
 * client drives the title and progress bar. They also cover how back and close leave the page, and
 * what sharing sends. Each test opens the page from a plain host Activity by reading the Intent it
 * started, then drives the real WebView through its ShadowWebView. The config is cleared after
 * each test because the share test replaces it.
 */
package com.brimetor.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.R;
import com.brimetor.common.bean.ConfigBean;
import com.brimetor.common.utils.VersionUtil;
import com.brimetor.main.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WebViewShopActivityTest extends AppTest {
    /**
     * The shop address already carries a query, so expected URLs append further parameters with &.
     */
    private static final String SHOP = HtmlConfig.DIYPAGE_SHOP;
    private WebViewShopActivity page;
    private WebView web;

    @After
    public void reset() {
        CommonAppConfig.getInstance().setConfig(null);
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Intents whose action ends in REQUEST_PERMISSIONS are skipped recursively, so a permission
     * request in between does not hide the next real start; null when nothing is left.
     */
    private Intent next() {
        Intent i = shadowOf(page).getNextStartedActivity();
        return i != null && i.getAction() != null && i.getAction().endsWith("REQUEST_PERMISSIONS") ? next() : i;
    }

    private static String act(Intent i) {
        // Action and data joined into one string, so a single assertEquals checks both.
        return i.getAction() + i.getData();
    }

    private ShadowWebView open(Intent intent) {
        // setup runs create, start and resume, so the page has already loaded its first URL when
        // the shadow is read.
        page = Robolectric.buildActivity(WebViewShopActivity.class, intent).setup().get();
        web = page.findViewById(R.id.webView);
        return shadowOf(web);
    }

    private ShadowWebView open(String url) {
        Activity host = host();
        // forwardWeb adds nothing to the url (see the next test), so the page loads url exactly.
        WebViewShopActivity.forwardWeb(host, url);
        return open(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void loadsTheShopWithTheReferer() {
        login();
        Activity host = host();
        WebViewShopActivity.forwardWebAllURL(host, SHOP);
        ShadowWebView view = open(shadowOf(host).getNextStartedActivity());
        // forwardWebAllURL appends the login fields, then the version prefixed with A, then model,
        // which is empty here.
        assertEquals(SHOP + "&uid=1&token=token1&mobile=13800000001&mid=m1&phone=13800000001&version=A"
                + VersionUtil.getVersion() + "&model=", view.getLastLoadedUrl());
        // The shop loads with CommonAppConfig.HOST_SHOP as Referer, and mixed content runs in
        // compatibility mode.
        assertEquals(CommonAppConfig.HOST_SHOP, view.getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    @Test
    public void everyForwardBuildsItsAddressFromTheLogin() {
        login();
        Activity h = host();
        String u = "http://x/p?a=1";
        // Expected url extras in call order for forward, personalAuthForward,
        // personalShoppingForward, personalBalanceForward, Shopforward, forwardWebURL and
        // forwardWeb. In the mid forms mid carries the uid, not the login's mid m1. Shopforward
        // appends the phone with no separator.
        String[] want = {u + "&uid=1&token=token1", u + "&mid=1&phone=13800000001",
                u + "&shopid=s5&phone=13800000001", u + "&mid=1&phone=13800000001&type=2", u + "13800000001",
                u + "&uid=1&token=token1&version=" + VersionUtil.getVersion() + "&model=", u};
        WebViewShopActivity.forward(h, u);
        WebViewShopActivity.personalAuthForward(h, u);
        WebViewShopActivity.personalShoppingForward(u, "s5", h);
        WebViewShopActivity.personalBalanceForward(h, 2, u);
        WebViewShopActivity.Shopforward(h, u);
        WebViewShopActivity.forwardWebURL(h, u);
        WebViewShopActivity.forwardWeb(h, u);
        // jumpOutWebWith adds uid and token and leaves the app via ACTION_VIEW; jumpOutWeb with
        // null starts nothing and trims a padded url.
        WebViewShopActivity.jumpOutWebWith(h, u);
        WebViewShopActivity.jumpOutWeb(h, null);
        WebViewShopActivity.jumpOutWeb(h, " " + u + " ");
        // getNextStartedActivity pops the latest start first, so the checks run in reverse call
        // order: trimmed jumpOutWeb, jumpOutWebWith, then the page helpers from last to first.
        assertEquals(Intent.ACTION_VIEW + u, act(shadowOf(h).getNextStartedActivity()));
        assertEquals(Intent.ACTION_VIEW + want[0], act(shadowOf(h).getNextStartedActivity()));
        for (int i = want.length - 1; i >= 0; i--) {
            Intent in = shadowOf(h).getNextStartedActivity();
            assertEquals(WebViewShopActivity.class.getName() + want[i], in.getComponent().getClassName() + in.getStringExtra("url"));
        }
        // Nine starts in total, which proves the null jumpOutWeb started none.
        assertNull(shadowOf(h).getNextStartedActivity());
    }

    @Test
    public void urlSchemesAreHandledInTheApp() {
        ShadowWebView view = open(SHOP);
        WebViewClient c = view.getWebViewClient();
        assertTrue(c.shouldOverrideUrlLoading(web, "copy://ABC"));
        assertTrue(c.shouldOverrideUrlLoading(web, "copy://"));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Payment schemes are handed to outside apps through ACTION_VIEW.
        for (String pay : new String[]{"alipays://pay?x=1", "weixin://wxpay/1"}) {
            c.shouldOverrideUrlLoading(web, pay);
            assertEquals(Intent.ACTION_VIEW + pay, act(next()));
        }
        shadowOf(page.getApplication()).checkActivities(true); // no app takes it
        c.shouldOverrideUrlLoading(web, "weixin://wxpay/2");
        shadowOf(page.getApplication()).checkActivities(false);
        String own = CommonAppConfig.HOST + "/p2";
        // A URL under CommonAppConfig.HOST stays in the WebView with the shop Referer and starts
        // nothing.
        c.shouldOverrideUrlLoading(web, own);
        assertEquals(own, view.getLastLoadedUrl());
        assertEquals(CommonAppConfig.HOST_SHOP, view.getLastAdditionalHttpHeaders().get("Referer"));
        assertNull(next());
        // Another host leaves the app: the WebView keeps its last URL and an ACTION_VIEW starts
        // instead.
        c.shouldOverrideUrlLoading(web, "https://other.example/a");
        assertEquals(own, view.getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW + "https://other.example/a", act(next()));
        String[] call = {Manifest.permission.CALL_PHONE};
        // tel: first asks for CALL_PHONE and dials nothing. With request code 300, a denied result
        // (-1) only shows the refusal toast, and a granted one (0) starts ACTION_DIAL with the
        // same URI.
        c.shouldOverrideUrlLoading(web, "tel:10086");
        assertArrayEquals(call, shadowOf(page).getLastRequestedPermission().requestedPermissions);
        assertNull(next());
        page.onRequestPermissionsResult(300, call, new int[]{-1});
        assertEquals(page.getString(R.string.permission_call_refused), ShadowToast.getTextOfLatestToast());
        page.onRequestPermissionsResult(300, call, new int[]{0});
        assertEquals(Intent.ACTION_DIAL + "tel:10086", act(next()));
        assertFalse(page.isFinishing());
        c.shouldOverrideUrlLoading(web, "userreport://done");
        assertTrue(page.isFinishing());
    }

    @Test
    public void titleAndProgress() {
        ShadowWebView view = open(SHOP);
        WebChromeClient cc = view.getWebChromeClient();
        ProgressBar bar = page.findViewById(R.id.progressbar);
        // Progress below 100 is shown on the bar, and 100 hides the bar.
        cc.onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        cc.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The title stays Shop: a title equal to the loaded URL and an empty title both leave it
        // unchanged.
        cc.onReceivedTitle(web, "Shop");
        cc.onReceivedTitle(web, SHOP);
        cc.onReceivedTitle(web, "");
        assertEquals("Shop", page.getActionBar().getTitle().toString());
    }

    @Test
    public void backStopsBeforeTheFirstPageCloseAlwaysLeaves() {
        ShadowWebView view = open(SHOP);
        // From the third history entry one back goes back once. From the second entry back
        // finishes the page rather than returning to the first.
        for (String url : new String[]{SHOP, SHOP + "&p=2", SHOP + "&p=3"}) {
            view.pushEntryToHistory(url);
        }
        page.onBackPressed();
        assertEquals(1, view.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        view = open(SHOP);
        view.pushEntryToHistory(SHOP);
        view.pushEntryToHistory(SHOP + "&p=2");
        // The close button finishes at once without any goBack, even with history left.
        page.findViewById(R.id.img_close).performClick();
        assertEquals(0, view.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareOnTheShopsOwnPagesElseTheTip() {
        // Logs in through LoginActivity against stubbed login and getBaseInfo answers, so the app
        // holds mid m1, which the share link uses.
        answer("login", reply(0, "", json("uid", "1", "token", "token1", "mobile", "13800000001", "mid", "m1")));
        answer("getBaseInfo", reply(0, "", json("avatar", "http://x/a.png", "mid", "m1")));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        ConfigBean config = new ConfigBean();
        // With a single share type, the sheet's first child is that type.
        config.setVideoShareTypes(new String[]{"wx"});
        CommonAppConfig.getInstance().setConfig(config);
        ShadowWebView view = open(SHOP);
        // Before onPageFinished the shared text is the fixed first line followed by the loaded
        // URL.
        assertEquals("美健视频\n" + SHOP, share()); // before the page has finished
        // A finished shop page with r=diypage and id=320 switches the shared link to
        // HtmlConfig.SHARE_ID followed by the mid.
        view.getWebViewClient().onPageFinished(web, SHOP + "&r=diypage&id=320");
        assertEquals("美健视频\n" + HtmlConfig.SHARE_ID + "m1", share());
        // On a page outside the shop the share button shows an alert with the fixed message
        // instead of the sheet.
        web.loadUrl("https://other.example/a");
        page.findViewById(R.id.img_share).performClick();
        assertEquals("该页面暂不支持分享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Shares the page to the first type: the text shared. */
    private String share() {
        // Idling lets the share sheet's fragment commit before it is looked up by its tag.
        page.findViewById(R.id.img_share).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("CommonShareDialogFragment");
        ((ViewGroup) sheet.getDialog().findViewById(R.id.share_list)).getChildAt(0).performClick();
        // The started intent wraps the real send intent in EXTRA_INTENT, and that intent holds the
        // shared text.
        Intent shared = next().getParcelableExtra(Intent.EXTRA_INTENT);
        return shared.getStringExtra(Intent.EXTRA_TEXT);
    }
}
