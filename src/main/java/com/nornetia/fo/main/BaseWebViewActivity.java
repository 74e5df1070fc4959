/*
 * Hosts a WebView for the URL passed in the launching intent, can seed the WebView cookie store
 * with the app's login cookie first, and adapts the action bar and window flags to the
 * orientation. onCreate reads the extras, and initViews applies the settings and then calls
 * loadContent, which sets cookies, shows the progress dialog, starts the load and installs
 * BaseWebViewClient. handleUrlCommand maps a URL's host to an in-app action: opening an article or
 * user profile, toggling the right button, reloading, binding a game character, or decoding Base64
 * JSON pay parameters and handing them to PayHelper. FlingListener turns vertical flings into
 * show/hide messages on handler.
 */
package com.nornetia.fo.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.profile.GameCharacterActivity;
import com.nornetia.fo.shop.pay.AlPayParams;
import com.nornetia.fo.shop.pay.WxPayParams;
import com.nornetia.fo.utils.PayHelper;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.utils.UrlUtils;
import com.quararex.dna.utility.BuilderIntent;

import java.util.HashMap;
import java.util.Map;

/**
 * Webview页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebViewActivity extends BaseActionBarActivity implements
		View.OnTouchListener {


	private static final int REQUEST_ONE = 1;

	/**
	 * Message codes posted to handler by FlingListener: a downward fling past the threshold sends
	 * MSG_SHOW_BARS, and an upward one sends MSG_HIDE_BARS.
	 */
	static final int MSG_SHOW_BARS = 2;

	static final int MSG_HIDE_BARS = 3;

	private static final long RELOAD_TIMEOUT_MS = 5 * 1000;

	/** 页面上滑或下滑的最小speed threshold **/
	private static final int FLING_VELOCITY_THRESHOLD = 200;

	/**
	 * Assigned in initViews from R.id.wv_content; onDestroy and onKeyDown check it for null before
	 * using it.
	 */
	WebView webView;
	String webName;

	/**
	 * Overwritten in onCreate by the web_url extra, which is null when that extra is absent, and
	 * by the reload command with the WebView's current URL.
	 */
	private String url = "http://webapp.example";
	private GestureDetector gestureDetector;
	private int unusedCounter;
	/**
	 * When false, which is also the value when the is_outlink extra is missing, loadContent copies
	 * the app's cookie header into the WebView cookie store for url before loading.
	 */
	private boolean isOutLink = false;

	/**
	 * Last vertical fling speed beyond the threshold, as reported by GestureDetector; slower
	 * flings leave it unchanged.
	 */
	private float flingVelocity;
	/**
	 * Pixel height of the bars above the content; see initViews for a worked value.
	 */
	private int topOffset = 0;
	/**
	 * URL fragments from R.array.video_websits; a page URL containing any of them is drawn on a
	 * hardware layer in loadUrl.
	 */
	private String[] videoWebsites;

	/**
	 * Receives the MSG_SHOW_BARS and MSG_HIDE_BARS messages sent by FlingListener.
	 */
	Handler handler = new WebViewHandler(this);

	/**
	 * Re-applies the bar and window flags whenever the orientation changes while the activity
	 * keeps running.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		handleOrientation(newConfig.orientation);
	}

	/**
	 * 设置全屏
	 * @param enable
	 */
	public void setFullscreen(boolean enable) {
		// FLAG_FULLSCREEN is toggled through the window attributes, and FLAG_LAYOUT_NO_LIMITS is
		// added or cleared in step, so the layout may extend past the screen decorations only
		// while fullscreen.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (enable) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * Landscape hides the action bar and goes fullscreen; portrait makes the action bar opaque and
	 * leaves fullscreen. Any other orientation value leaves the window unchanged.
	 */
	private void handleOrientation(int orientation) {
		switch(orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				hideActionBar();
				setFullscreen(true);
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				setActionBarTranslucent(false);
				setFullscreen(false);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be read before initViews runs, because it uses webName and loadContent
		// uses url and isOutLink.
		final Intent data = getIntent();
		isOutLink = data.getBooleanExtra("is_outlink", false);
		url = data.getStringExtra("web_url");
		setContentView(R.layout.base_webview);
		ToastUtils.log(currentPageName, "url=" + url);
		webName = data.getStringExtra("web_name");
		initViews();
	}

	@SuppressLint("NewApi")
	private void initViews() {

		// A null or blank web_name, such as "  ", falls back to the R.string.web_inquire title.
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			if (webName == null || "".equals(webName.trim())) {
				titleView.setText(activity.getString(R.string.web_inquire));
			} else {
				titleView.setText(webName);
			}
		}
		if (rightButton != null) {
			rightButton.setOnClickListener(new WebViewMoreClickListener(this));
		}
		if (leftButton != null) {
			leftButton.setOnClickListener(new WebViewBackClickListener(this));
		}

		videoWebsites = activity.getResources().getStringArray(R.array.video_websits);
		webView = (WebView) findViewById(R.id.wv_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false); // Honeycomb 以上 hide zoom controls
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setDomStorageEnabled(true); // support local storage
		configureWebView(webView);

		webView.setWebChromeClient(new WebViewChromeClient(this));

		webView.setOnTouchListener(this);

		// Example: a 48 px toolbar and a 24 px status bar give topOffset 72 on API 19 and later,
		// where the status bar is counted, and 48 below that.
		int toolbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
		int statusbarHeight = DisplayUtils.getStatusBarHeight(activity);
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			topOffset = toolbarHeight + statusbarHeight;
		} else {
			topOffset = toolbarHeight;
		}

		gestureDetector = new GestureDetector(this, new FlingListener());

		// Orientation is applied after the load starts, so a landscape launch begins fullscreen
		// with the bar hidden, just as a later rotation would.
		loadContent();
		handleOrientation(getResources().getConfiguration().orientation);
	}

	@Override
	public void onDestroy() {
		// Loading a near-empty document replaces the current page before the activity is torn
		// down.
		if (webView != null) {
			webView.loadData("<a></a>", "text/html", "utf-8");
		}
		super.onDestroy();
	}

	private void configureWebView(WebView webView) {
		final WebSettings settings = webView.getSettings();

		settings.setDomStorageEnabled(true);//控制可以使用localStorage
		// 8 * 1024 * 1024 = 8388608 bytes.
		settings.setAppCacheMaxSize(1024 * 1024 * 8);//单位byte
		String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCacheDir);//控制AppCache的路径
		settings.setAllowFileAccess(true);//控制访问file://url
		settings.setAppCacheEnabled(true);//控制AppCache
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	/**
	 * Writes one cookie string for url into the WebView cookie store. createInstance must come
	 * before CookieSyncManager.getInstance, and sync pushes the change to storage.
	 */
	public static void setCookie(Context context, String url, String value) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);//允许cookies
		// Session cookies from earlier pages are dropped before the new value is set.
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, value);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 加载URI处理
	 */
	private void loadContent() {
		webView.setBackgroundColor(activity.getResources().getColor(R.color.white));

		// Only in-app links get the app's cookie: CookieHelper fills a header map, and its
		// "Cookie" entry is written to the cookie store for url.
		if (!isOutLink) {
			HashMap<String, String> header = new HashMap<String, String>();
			CookieHelper.addCookieHeader(activity, header);
			setCookie(this, url, header.get("Cookie"));
		}

		progressDialog.show();
		loadUrl(webView, url);
		webView.setWebViewClient(new BaseWebViewClient(this));
	}

	@SuppressLint("NewApi")
	private void loadUrl(WebView view, String url) {
		// only available on Honeycomb+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setLayerType exists only from Honeycomb, so older devices keep the default layer. A
			// URL containing any configured video fragment gets a hardware layer; every other URL,
			// including null, gets a software layer.
			boolean isVideoAd = false;
			if (url != null) {
				for (String site : videoWebsites) {
					if (url.contains(site)) {
						isVideoAd = true;
						break;
					}
				}
			}
			if (isVideoAd) {
				// 针对视频网站页面使用Hardware acceleration
				webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			} else {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}

		// The request carries the app's standard headers from HttpClientApi; the cookie reaches
		// the page through the cookie store set in loadContent.
		HashMap<String, String> headers = HttpClientApi.buildHeaders(activity);
		webView.loadUrl(url, headers);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's own history, and the key reaches the activity only when
		// the WebView cannot go back.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returning false lets the WebView handle every touch itself; this listener consumes nothing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		return result;
	}

	/**
	 * Treats the URL's host as a command name and runs it in the app. Returns true for handled
	 * article, user, showMore, reload and bindCharacter commands. Returns false for a null or
	 * unknown host, a missing or non-numeric articleId, and every path through the two pay
	 * commands.
	 */
	boolean handleUrlCommand(String url) {
		String method = UrlUtils.getHost(url);
		if (method != null) {
			if ("viewArticleDetail".equals(method)) {
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				if (!queryParams.containsKey("articleId")) {
					return false;
				}
				// A non-numeric articleId such as "abc" throws NumberFormatException here, so the
				// method returns false and does not navigate.
				try {
					Integer articleId = Integer.valueOf(queryParams.get("articleId"));
					ArticleNavigator.loadArticle(activity, articleId.intValue());
					return true;
				} catch (Exception e) {
					return false;
				}

			} else if ("viewUserDetail".equals(method)) {
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				// userId and tab default to 0 when missing or not integers, so
				// viewUserDetail?tab=x still opens the profile screen with user 0 and tab 0.
				Integer userId = 0;
				if (queryParams.containsKey("userId")) {
					try {
						userId = Integer.valueOf(queryParams.get("userId"));
					} catch (Exception e){}
				}
				Integer tabIndex = 0;
				if (queryParams.containsKey("tab")) {
					try {
						tabIndex = Integer.valueOf(queryParams.get("tab"));
					} catch (Exception e){}
				}
				BuilderIntent intent = new BuilderIntent(activity, FoPersonalDynamicActivity.class)
						.put("user_id", userId)
						.put("tab",tabIndex);
				activity.startActivity(intent);
				return true;
			} else if("showMore".equals(method)){
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				if (queryParams.containsKey("isshow")) {
					ToastUtils.log(currentPageName, "method:"+method+", isshow:"+queryParams.get("isshow"));
					try {
						// Boolean.valueOf is true only for "true" in any letter case, so "1" or
						// "yes" hides the button; INVISIBLE keeps its space in the layout.
						if(Boolean.valueOf(queryParams.get("isshow"))){
							rightButton.setVisibility(View.VISIBLE);
						}else{
							rightButton.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
						return true;
					}
				}
				return true;
			} else if("reload".equals(method)){
				if(webView!=null){
					// Reloads whatever page the WebView shows now, running the cookie setup and
					// the progress dialog again through loadContent.
					this.url = webView.getUrl();
					loadContent();
				}
				return true;
			}else if("bindCharacter".equals(method)){
				UserInfo user = UserInfo.getUserInfo(activity);
				// Character binding opens only when the stored user's channel codes contain 1.
				// Otherwise, including when no user is stored, a toast asks the user to bind an
				// account.
				if(user!=null && user.UserChannelCodes!=null && user.UserChannelCodes.contains(1)){
					//绑定游戏角色
					new BuilderIntent(activity, GameCharacterActivity.class).start();

				}else{
					ToastUtils.show(activity,activity.getString(R.string.account_bind));
				}
				return true;
			}else if("alPayAction".equals(method)){
				// The query is parsed by hand: the text after the first '?' must start with
				// "params", and the 7 characters of "params=" are skipped. Example:
				// alPayAction?params=XYZ gives temp "params=XYZ" and end "XYZ". A '?' at index 0,
				// or no '?' at all, shows the error toast.
				int startIndex = url.indexOf("?");
				if(startIndex>0){
					String temp = url.substring(startIndex+1);
					if(temp.startsWith("params")){
						String end = temp.substring("params".length()+1);
						ToastUtils.log(currentPageName, "params:"+end);
						try {
							// end is Base64 of UTF-8 JSON that is mapped onto AlPayParams. A
							// decode or parse failure prints the stack trace and falls through to
							// return false without a toast.
							byte[] bytes = Base64.decode(end, Base64.DEFAULT);
							String ret = new String(bytes,"utf-8");
							ToastUtils.log(currentPageName, "decode params:"+ret);
							AlPayParams params = new Gson().fromJson(ret, AlPayParams.class);
							startAlPay(params);
							return false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						ToastUtils.show(activity,"参数异常");
					}
				}else{
					ToastUtils.show(activity,"参数异常");
				}
				return false;
			}else if("wxPayAction".equals(method)){
				// Parses the query the same way as alPayAction, but the decoded JSON becomes
				// WxPayParams for startWxPay.
				int startIndex = url.indexOf("?");
				if(startIndex>0){
					String temp = url.substring(startIndex+1);
					if(temp.startsWith("params")){
						String end = temp.substring("params".length()+1);
						ToastUtils.log(currentPageName, "params:"+end);
						try {
							byte[] bytes = Base64.decode(end, Base64.DEFAULT);
							String ret = new String(bytes,"utf-8");
							ToastUtils.log(currentPageName, "decode params:"+ret);
							WxPayParams params = new Gson().fromJson(ret, WxPayParams.class);
							startWxPay(params);
							return false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						ToastUtils.show(activity,"参数异常");
					}
				}else{
					ToastUtils.show(activity,"参数异常");
				}
				return false;
			}
		}
		return false;
	}


	/**
	 * 手势处理
	 */
	class FlingListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Worked cases: velocityY 350 posts MSG_SHOW_BARS; -350 posts MSG_HIDE_BARS only while the
		 * action bar is shown; 150 or -150 posts nothing and leaves flingVelocity unchanged.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			ToastUtils.log(BaseWebViewActivity.currentPageName, "onFling:velocityX = " + velocityX + " velocityY" + velocityY);
			if (velocityY > FLING_VELOCITY_THRESHOLD) {
				handler.sendEmptyMessage(MSG_SHOW_BARS);
				flingVelocity = velocityY;
			} else if (velocityY < -FLING_VELOCITY_THRESHOLD) {
				if (isActionBarShown()) {
					handler.sendEmptyMessage(MSG_HIDE_BARS);
				}
				flingVelocity = velocityY;
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	private void placeholder(){

	}


	/*************************************************************************************************/
	/*****************************************支付宝支付**************************************************/
	/*************************************************************************************************/


	public void startAlPay(AlPayParams t) {
		// Each call creates a new PayHelper whose PayStatusListener is bound to this activity and
		// receives the payment result.
		PayHelper payHelper = new PayHelper(activity, new PayStatusListener(this));
		payHelper.payAlipay(t);
	}

	
	
	/*************************************************************************************************/
	/*****************************************微信支付**************************************************/
	/*************************************************************************************************/

	
	public void startWxPay(WxPayParams t) {
		// Follows the same pattern as startAlPay, with PayStatusListenerAlt bound to this activity
		// for the WeChat payment result.
		PayHelper payHelper = new PayHelper(activity, new PayStatusListenerAlt(this));
		payHelper.payWechat(t);
	}



}
