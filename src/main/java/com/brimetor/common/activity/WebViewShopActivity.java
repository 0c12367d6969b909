/*
 * Shows a shop web page in a WebView. The static helpers append account values to a URL and start
 * this activity with it as the "url" extra. main() wires the clients and the JsPay bridge, then
 * loads that URL with a Referer header. The WebViewClient routes each navigation by scheme and
 * host, and the WebChromeClient drives the progress bar, the title and the file pickers. File
 * picks and call permission finish asynchronously, so callbacks and the phone number wait in
 * fields until onActivityResult or onRequestPermissionsResult uses them; reg_url follows finished
 * pages and feeds the share dialog.
 */
package com.brimetor.common.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brimetor.common.CommonAppConfig;
import com.brimetor.common.HtmlConfig;
import com.brimetor.common.R;
import com.brimetor.common.dialog.CommonShareDialogFragment;
import com.brimetor.common.mob.MobShareUtil;
import com.brimetor.common.mob.ShareData;
import com.brimetor.common.utils.DialogUitl;
import com.brimetor.common.utils.JsPay;
import com.brimetor.common.utils.L;
import com.brimetor.common.utils.ToastUtil;
import com.brimetor.common.utils.VersionUtil;
import com.brimetor.common.utils.WordUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewShopActivity extends AbsActivity {
	private ImageView img_close;
	private ImageView img_share;
	private WebView mWebView;
	/**
	 * Start URL from the intent; onBackPressed compares the previous history entry against it to
	 * decide whether to leave.
	 */
	private String mCurrentUrl;
	private MobShareUtil mMobShareUtil;
	private ProgressBar mProgressBar;
	/**
	 * Request codes: CHOOSE answers the single-Uri pickers, CHOOSE_ANDROID_5 answers
	 * onShowFileChooser, and onActivityResult dispatches on them.
	 */
	private final int CHOOSE = 100;
	private final int CHOOSE_ANDROID_5 = 200;
	private final int REQUEST_RD_PERMISSION = 400;
	private final int REQUEST_CALL_PERMISSION = 300;

	/**
	 * Pending picker callbacks, one per callback style. Each is nulled after a single delivery, so
	 * the page gets exactly one answer per pick.
	 */
	private ValueCallback<Uri> mValueCallback;
	private ValueCallback<Uri[]> mValueCallback2;
	/**
	 * Set from a tel: link and kept until the dial runs, either at once or after the permission
	 * result.
	 */
	private String mPhoneNum;
	private JsPay jsInterface;
	/**
	 * Starts as the start URL, is overwritten on every page finish, and is what the share dialog
	 * sends.
	 */
	private String reg_url;
	public static String[] permissionsREAD = {
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hoem_webview;
	}

	private final int REQUEST_LOCATION_PERMISSION = 401;

	@Override
	protected void main() {
		mCurrentUrl = getIntent().getStringExtra("url");
		reg_url = mCurrentUrl;
		L.e("WebViewShopActivityH5--->" + mCurrentUrl);
		mWebView = (WebView) findViewById(R.id.webView);
		// Registered before the first loadUrl, so scripts on the first page can already reach the
		// bridge under the name JsPay.
		jsInterface = new JsPay(mWebView, mContext, this, getSupportFragmentManager());
		mWebView.addJavascriptInterface(jsInterface, "JsPay");
		img_close = (ImageView) findViewById(R.id.img_close);
		img_share = (ImageView) findViewById(R.id.img_share);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				L.e("WebViewShopActivityH5-------->" + url);
				if (url.startsWith("copy://")) {
					String content = url.substring("copy://".length());
					if (!TextUtils.isEmpty(content)) {
						copy(content);
					}
				} else if (url.startsWith("tel:")) {
					// "tel:123" stores "123"; the dialer opens now or once the permission is
					// granted.
					mPhoneNum = url.substring("tel:".length());
					requestCallPhonePermission();
				} else if (url.startsWith("userreport://")) {
					// Calls the superclass back handler directly, skipping this class's
					// history-aware onBackPressed, so the activity leaves instead of stepping back
					// through page history.
					WebViewShopActivity.super.onBackPressed();
				} else if (url.startsWith("alipays://") || url.startsWith("weixin://")) {
					Intent intent = new Intent("android.intent.action.VIEW",
							Uri.parse(url));
					// If no installed app handles the scheme, the exception is swallowed and the
					// current page stays.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.getMessage();
					}
				} else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonAppConfig.HOST_SHOP).getHost())
						&& !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(CommonAppConfig.HOST).getHost())) {
					// another site gets no JsPay: it opens outside the app
					jumpOutWeb(mContext, url);
				} else {
					// Same-host navigations are reloaded with the same Referer header as the first
					// load, so every in-app page carries it.
					Map<String, String> map = new HashMap<>();
					map.put("Referer", CommonAppConfig.HOST_SHOP);
					mWebView.loadUrl(url, map);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Keeps the share target in step with the page that actually finished loading,
				// after any redirects.
				reg_url=url;
				L.e("WebViewShopActivityFinishedH5-------->" + url);

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the request, so such pages never load.
				handler.cancel();
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hides the bar on full progress; below that, it only moves the bar.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					mProgressBar.setProgress(newProgress);
				}
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// From Android M on, a site gets location only if coarse location is already
				// granted; otherwise the callback is not invoked here.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
							== PackageManager.PERMISSION_GRANTED) {
						callback.invoke(origin, true, false);
					}
				} else {
					callback.invoke(origin, true, false);
				}
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			// These openFileChooser overloads are not part of the public WebChromeClient API;
			// older WebView versions call them by these signatures. All of them route to the image
			// picker.
			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				openImageChooserActivity(valueCallback);
			}

			public void openFileChooser(ValueCallback valueCallback, String acceptType) {
				openImageChooserActivity(valueCallback);
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback,
										String acceptType, String capture) {
				openImageChooserActivity(valueCallback);
			}

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// The callback is kept until processResultAndroid5 answers it with the picker's
				// result.
				mValueCallback2 = filePathCallback;
				// createIntent builds the picker from the page's file-input parameters, such as
				// its accept types.
				Intent intent = fileChooserParams.createIntent();
				startActivityForResult(intent, CHOOSE_ANDROID_5);
				return true;
			}
			//接收网络请求标题 动态改变 页面标题
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				L.e("onReceivedTitle",":"+title);
				L.e("onReceivedTitleUrl",":"+view.getUrl());
				// The title is shown unless it is empty or contains the shop host string, which
				// keeps URL-like titles off the screen.
				if(!TextUtils.isEmpty(title)&&!title.contains(CommonAppConfig.HOST_SHOP))
				{
					L.e("onReceivedTitle",title);
					setTitle(title);
				}
			}
		});
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		webSettings.setSupportZoom(false);
		mWebView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		String ua = mWebView.getSettings().getUserAgentString();
		// A marker is appended to the default user agent, so every request from this WebView
		// carries it.
		mWebView.getSettings().setUserAgentString(ua + " yzcard 1.0");
		Map<String, String> map = new HashMap<>();
		map.put("Referer", CommonAppConfig.HOST_SHOP);
		// The permission request is asynchronous and the load does not wait for it; pages that ask
		// for location earlier fall to the check in onGeolocationPermissionsShowPrompt.
		requestLocationPermission();
		mWebView.loadUrl(mCurrentUrl, map);
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With history, the entry before the current one (or the current one at index 0)
				// is looked up. A found entry finishes the activity; only a null entry steps back.
				if (canGoBack()) {
					WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
					WebHistoryItem webHistoryItem = null;
					if (webBackForwardList != null) {
						int index = webBackForwardList.getCurrentIndex() > 0 ?
								webBackForwardList.getCurrentIndex() - 1 : webBackForwardList.getCurrentIndex();
						webHistoryItem = webBackForwardList.getItemAtIndex(index);
					}
					if (webHistoryItem != null) {
						finish();
					} else {
						mWebView.goBack();
					}
				} else {
					finish();
				}
			}
		});
		img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String url=mWebView.getUrl();
				// Sharing is offered only when the current URL contains either host string; this
				// is a substring test, not a host comparison.
				if(url.contains(CommonAppConfig.HOST_SHOP)||url.contains(CommonAppConfig.HOST))
				{
					openShareWindow();
				}else
				{
					DialogUitl.showSimpleTipDialog(mContext,"该页面暂不支持分享");
				}

			}
		});
	}

	private void openImageChooserActivity(ValueCallback<Uri> valueCallback) {
		mValueCallback = valueCallback;
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent.setAction(Intent.ACTION_GET_CONTENT);
		} else {
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, WordUtil.getString(R.string.choose_flie)), CHOOSE);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any other request code is ignored here.
		switch (requestCode) {
			case CHOOSE:
				processResult(resultCode, intent);
				break;
			case CHOOSE_ANDROID_5:
				processResultAndroid5(resultCode, intent);
				break;
		}
	}

	private void processResult(int resultCode, Intent intent) {
		if (mValueCallback == null) {
			return;
		}
		Uri result;
		// A cancel or a missing intent delivers null, which tells the page that no file was
		// chosen.
		if (resultCode == RESULT_OK && intent != null) {
			result = intent.getData();
			mValueCallback.onReceiveValue(result);
		} else {
			mValueCallback.onReceiveValue(null);
		}
		mValueCallback = null;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void processResultAndroid5(int resultCode, Intent intent) {
		if (mValueCallback2 == null) {
			return;
		}
		if (resultCode == RESULT_OK && intent != null) {
			// parseResult turns the returned intent into the Uri array that the Lollipop callback
			// expects.
			mValueCallback2.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
		} else {
			mValueCallback2.onReceiveValue(null);
		}
		mValueCallback2 = null;
	}

	protected boolean canGoBack() {
		return mWebView != null && mWebView.canGoBack();
	}

	@Override
	public void onBackPressed() {
		// Example: history [start, B] with B current. The index becomes 0, the entry there equals
		// mCurrentUrl, so the activity finishes instead of going back to the start page. Any other
		// previous page is reached through goBack.
		if (canGoBack()) {
			WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
			WebHistoryItem webHistoryItem = null;
			if (webBackForwardList != null) {
				int index = webBackForwardList.getCurrentIndex() > 0 ?
						webBackForwardList.getCurrentIndex() - 1 : webBackForwardList.getCurrentIndex();
				webHistoryItem = webBackForwardList.getItemAtIndex(index);
			}
			if (webHistoryItem != null && TextUtils.equals(webHistoryItem.getUrl(), mCurrentUrl)) {  //说明首页没有历史记录
				finish();
			} else {
				mWebView.goBack();
			}
		} else {
			finish();
		}
	}

	/**
	 * True only when the current URL contains one of the two query fragments; a missing WebView or
	 * an empty URL gives false.
	 */
	private boolean isNeedExitActivity() {
		String url;
		if (mWebView != null) {
			url = mWebView.getUrl();
			if (TextUtils.isEmpty(url)) {
				return false;
			} else if (url.contains("g=Appapi&m=Auth&a=success") || url.contains("g=Appapi&m=Family&a=home")) {
				return true;
			}
		}
		return false;
	}

	public static void personalAuthForward(Context context, String url) {
		String webUrl = url + "&mid=" + CommonAppConfig.getInstance().getUid() + "&phone=" + CommonAppConfig.getInstance().getMoblie();
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);
	}

	public static void personalShoppingForward(String url, String shopid, Context context) {
		// Appends the shop id and the mobile number; url must already end in a query so that "&"
		// joins correctly.
		String webUrl = url + "&shopid=" + shopid + "&phone=" + CommonAppConfig.getInstance().getMoblie();
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);
	}

	public static void personalBalanceForward(Context context, int type, String url) {
		// Appends the numeric type after mid and phone, for example "&type=2".
		String webUrl = url + "&mid=" + CommonAppConfig.getInstance().getUid() + "&phone=" + CommonAppConfig.getInstance().getMoblie() + "&type=" + type;
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);
	}

	public static void forward(Context context, String url) {
		// Appends the uid and the token from CommonAppConfig as query parameters.
		String webUrl = url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken();
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);
	}

	public static void Shopforward(Context context, String url) {
		// The mobile number is appended with no separator or name, so url must already end with
		// something like "phone=".
		String webUrl = url + CommonAppConfig.getInstance().getMoblie();
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);
	}

	public static void forwardWebURL(Context context, String url) {
		String version = VersionUtil.getVersion();
		// The model parameter is always sent with an empty value.
		String webUrl = url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()
				+ "&version=" + version + "&model=";
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);
	}

	public static void forwardWebAllURL(Context context, String url) {
		String version = VersionUtil.getVersion();
		// mobile and phone both carry the same number, and the version gets an "A" prefix.
		String webUrl = url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()
				+ "&mobile=" + CommonAppConfig.getInstance().getMoblie() + "&mid=" + CommonAppConfig.getInstance().getmMid()
				+ "&phone=" + CommonAppConfig.getInstance().getMoblie() + "&version=A" + version + "&model=";
		L.e("SettingInfo:Url=:", "" + webUrl);
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", webUrl);
		context.startActivity(intent);

	}
//	通过WebView内使用这个方法 跳转到 外部浏览器
	public static void jumpOutWebWith(Context context, String url){
		// Adds uid and token, then hands the URL to whatever app handles ACTION_VIEW.
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it.
		String webUrl = url + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken();
		Uri uri = Uri.parse(webUrl.trim());
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.getMessage();
		}
	}

	/**
	 * Passes url through unchanged, with no account parameters added.
	 */
	public static void forwardWeb(Context context, String url) {
		Intent intent = new Intent(context, WebViewShopActivity.class);
		intent.putExtra("url", url);
		L.e("Constants.URL", "url" + url);
		context.startActivity(intent);
	}
	public static void jumpOutWeb(Context context, String url){
		// A null URL is ignored, and the URL is trimmed before parsing; a missing handler is
		// swallowed.
		if (url != null) {
			Uri uri = Uri.parse(url.trim());
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.getMessage();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Detaches the WebView from its parent before the activity is torn down.
		if (mWebView != null) {
			ViewGroup viewGroup = (ViewGroup) (mWebView.getParent());
			if (viewGroup != null) {
				viewGroup.removeView(mWebView);
			}
		}
		super.onDestroy();
	}

	// 分享
	private void openShareWindow() {

		CommonShareDialogFragment fragment = new CommonShareDialogFragment();
		fragment.setActionListener(new CommonShareDialogFragment.ActionListener() {
			@Override
			public void onItemClick(String type) {
				CommonAppConfig.getInstance().getConfig();
				ShareData shareData = new ShareData();
				shareData.setTitle("美健视频");
				shareData.setDes("美健视频");
				// The share image is the signed-in user's avatar, and the title and description
				// are fixed strings.
				shareData.setImgUrl(CommonAppConfig.getInstance().getUserBean().getAvatar());
				// For either of these page patterns, the shared link is rewritten to SHARE_ID plus
				// the member id. The rewrite stays in reg_url until the next page finishes.
				if(reg_url.contains("r=diypage&id=320")||reg_url.contains("&c=entry&m=ewei_shopv2&do=mobile&r=commission.qrcode"))
				{
					reg_url=HtmlConfig.SHARE_ID+CommonAppConfig.getInstance().getmMid();
				}
				L.e("asdjksaj:","reg_url: "+ reg_url);
				shareData.setWebUrl(reg_url);
				// Created lazily on the first share and reused for later ones.
				if (mMobShareUtil == null) {
					mMobShareUtil = new MobShareUtil();
				}
				mMobShareUtil.execute(type, shareData, null);
			}
		});
		fragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
	}

	private void copy(String content) {
		// Replaces the current clipboard content with a plain-text clip labelled "text".
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		ClipData clipData = ClipData.newPlainText("text", content);
		cm.setPrimaryClip(clipData);
	}

	private void requestCallPhonePermission() {
		// Below Android M there are no runtime permissions, so the dialer opens at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int i = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
			if (i != PackageManager.PERMISSION_GRANTED) {
				// 没有拨号权限，就去提权
				requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
			} else {
				forwardCallPhone();
			}
		} else {
			forwardCallPhone();
		}
	}

	private void requestLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Only coarse location is checked, though both coarse and fine are requested; a denial
			// just leaves the geolocation prompt ungranted.
			int i = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
			if (i != PackageManager.PERMISSION_GRANTED) {
				// 没有定位权限，就去提权
				requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CALL_PERMISSION) {
			// Only the first result is read; an empty array, which comes from a cancelled request,
			// counts as refused.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				forwardCallPhone();
			} else {
				ToastUtil.show(getString(R.string.permission_call_refused));
			}
		}else if(requestCode==REQUEST_RD_PERMISSION){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ToastUtil.show("获取权限成功,请再次长按保存");
			} else {
				ToastUtil.show(getString(R.string.permission_call_refused));
			}
		}
	}

	private void forwardCallPhone() {
		// With no stored number, nothing opens.
		if (TextUtils.isEmpty(mPhoneNum)) {
			return;
		}
		// ACTION_DIAL opens the dialer with the number filled in, and the user still places the
		// call.
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mPhoneNum));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	private void  forwardRD(){

	}
}
