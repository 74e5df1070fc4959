/*
 * Shows the URL from the launching intent in a configured WebView and adjusts the action bar and
 * fullscreen flags to the orientation. onCreate reads the extras, sets up the title, buttons and
 * settings, and then calls loadPage, which starts the load and installs UrlWebViewClient; the
 * app's cookie header is added to the request unless the page is an outside link. handleUrlCommand
 * maps a URL host to an in-app action, and showMenuPanel stores a comma-separated menu for the
 * current page in urlMenus. showMenuPopup renders a given menu array as a dropdown list at the
 * right edge under the action bar, and FlingListener turns vertical flings into show/hide messages
 * on handler.
 */
package com.nornetia.fo.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.utils.UrlUtils;
import com.quararex.dna.utility.BuilderIntent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Webview页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebViewActivity3 extends BaseActionBarActivity implements
		View.OnTouchListener {


	private static final int REQUEST_ONE = 1;

	/**
	 * Message codes posted to handler by FlingListener for downward (show) and upward (hide)
	 * flings past FLING_THRESHOLD.
	 */
	static final int MSG_SHOW_BARS = 2;

	static final int MSG_HIDE_BARS = 3;

	private static final long TIMEOUT_MS = 5 * 1000;

	/** 页面上滑或下滑的最小speed threshold **/
	private static final int FLING_THRESHOLD = 200;

	WebView webView;
	String webName;

	/**
	 * Overwritten in onCreate by the web_url extra, which is null when that extra is absent.
	 */
	private String url = "http://webapp.example";
	private GestureDetector gestureDetector;
	private int unusedCounter;
	/**
	 * True both here and when the is_outlink extra is missing, so a caller must pass false for
	 * loadUrl to attach the app's cookie header.
	 */
	private boolean isOutLink = true;

	/**
	 * Last vertical fling speed beyond the threshold; slower flings leave it unchanged.
	 */
	private float flingVelocity;
	/**
	 * Action bar height, plus the status bar height on API 19 and later; see onCreate for a worked
	 * value.
	 */
	private int topOffset = 0;
	/**
	 * URL fragments from R.array.video_websits; a matching page URL is drawn on a hardware layer
	 * in loadUrl.
	 */
	private String[] videoWebsites;
	/**
	 * At most one menu popup is open at a time, because showMenuPopup dismisses and clears this
	 * one before building a new one.
	 */
	PopupWindow menuPopup;

	/**
	 * Receives the show/hide bar messages sent by FlingListener.
	 */
	Handler handler = new ToolbarHandler(this);

	/**
	 * Menu items keyed by the page URL the WebView showed when showMenuPanel arrived; a later
	 * command for the same URL replaces its entry.
	 */
	Map<String,String[]> urlMenus = new HashMap<String, String[]>();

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
		// FLAG_LAYOUT_NO_LIMITS is added or cleared together with FLAG_FULLSCREEN, so the layout
		// may extend past the screen decorations only while fullscreen.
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
	 * Landscape hides the bar and goes fullscreen; portrait makes the bar opaque and leaves
	 * fullscreen. Other values change nothing.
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
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent data = getIntent();
		isOutLink = data.getBooleanExtra("is_outlink", true);
		url = data.getStringExtra("web_url");
		setContentView(R.layout.base_webview);
		ToastUtils.log(currentPageName, "url=" + url);
		webName = data.getStringExtra("web_name");

		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			// A blank title is replaced in webName itself, so later reads of webName also see the
			// fallback text.
			if (webName == null || "".equals(webName.trim())) {
				webName = activity.getString(R.string.web_inquire);
			}
			titleView.setText(webName);
		}
		if (rightButton != null) {
			rightButton.setOnClickListener(new MenuClickListener(this));
		}
		if (leftButton != null) {
			leftButton.setOnClickListener(new BackClickListener(this));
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
		webView.setWebChromeClient(new TitleChromeClient3(this));
		webView.setOnTouchListener(this);

		int toolbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
		int statusbarHeight = DisplayUtils.getStatusBarHeight(activity);
		// Example: a 48 px toolbar and a 24 px status bar give 72 on API 19 and later, and 48
		// below that.
		if (Build.VERSION.SDK_INT >= 19) {
			topOffset = toolbarHeight + statusbarHeight;
		} else {
			topOffset = toolbarHeight;
		}

		gestureDetector = new GestureDetector(this, new FlingListener());
		loadPage();
        // Applied after the load starts, so a landscape launch begins fullscreen with the bar
        // hidden.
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
		settings.setAppCacheMaxSize(1024 * 1024 * 8);//单位byte
		String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCacheDir);//控制AppCache的路径
		settings.setAllowFileAccess(true);//控制访问file://url
		settings.setAppCacheEnabled(true);//控制AppCache
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	/**
	 * Writes one cookie string for url into the WebView cookie store after dropping session
	 * cookies; createInstance must come before CookieSyncManager.getInstance.
	 */
	public static void setCookie(Context context, String url, String value) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);//允许cookies
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, value);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 加载URI处理
	 */
	private void loadPage() {
		webView.setBackgroundColor(activity.getResources().getColor(R.color.white));
		progressDialog.show();
		loadUrl(webView, url);
		// The progress dialog is shown and the load requested before UrlWebViewClient is
		// installed.
		webView.setWebViewClient(new UrlWebViewClient(this));
	}

	@SuppressLint("NewApi")
	final void loadUrl(WebView view, String url) {
		// only available on Honeycomb+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setLayerType exists only from Honeycomb. A URL containing any video fragment gets a
			// hardware layer; every other URL, including null, gets a software layer.
			boolean isVideoAd = false;
			if (url!=null){
				for(String site:videoWebsites){
					if(url.contains(site)){
						isVideoAd=true;
						break;
					}
				}
			}
			if(isVideoAd){
				// 针对视频网站页面使用Hardware acceleration
				webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}else{
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
		// Unless the page is an outside link, CookieHelper adds the app's cookie header to the
		// standard headers that go with this load request.
		HashMap<String, String> headers = HttpClientApi.buildHeaders(activity);
		if(!isOutLink) {
			CookieHelper.addCookieHeader(activity, headers);
		}
		webView.loadUrl(url,headers);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history, and the key reaches the activity only when the
		// WebView cannot go back.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void placeholder(){

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		return result;
	}

	/**
	 * Treats the URL's host as a command name. Returns true for handled article, user, showMore
	 * and showMenuPanel commands. Returns false for a null or unknown host and for a missing or
	 * non-numeric articleId or userId.
	 */
	boolean handleUrlCommand(String url) {
		String method = UrlUtils.getHost(url);
		if (method != null) {
			if ("viewArticleDetail".equals(method)) {
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				if (!queryParams.containsKey("articleId")) {
					return false;
				}
				try {
					Integer articleId = Integer.valueOf(queryParams.get("articleId"));
					ArticleNavigator.loadArticle(activity, articleId.intValue());
					return true;
				} catch (Exception e) {
					return false;
				}

			} else if ("viewUserDetail".equals(method)) {
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				// userId is required here; a missing or non-numeric value returns false without
				// opening the profile.
				if (!queryParams.containsKey("userId")) {
					return false;
				}
				try {
					Integer userId = Integer.valueOf(queryParams.get("userId"));
					BuilderIntent intent = new BuilderIntent(activity, FoPersonalDynamicActivity.class).put("user_id", userId);
					activity.startActivity(intent);
					return true;
				} catch (Exception e) {
					return false;
				}
			} else if("showMore".equals(method)){
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				if (queryParams.containsKey("isshow")) {
					ToastUtils.log(currentPageName, "method:"+method+", isshow:"+queryParams.get("isshow"));
					try {
						// Only "true" in any letter case shows the button; any other value makes
						// it INVISIBLE.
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
			}else if("showMenuPanel".equals(method)){
				Map<String, String> queryParams = UrlUtils.getQueryParams(url);
				if (queryParams.containsKey("menus")) {
					ToastUtils.log(currentPageName, "method:"+method+", menus:"+queryParams.get("menus"));
					try {
						// The menus value is URL-decoded once more, so "Share%2CCopy" becomes
						// "Share,Copy" and splits into two items. An empty value hides the right
						// button and stores nothing.
						String menus = URLDecoder.decode(String.valueOf(queryParams.get("menus")), "utf-8");
						if(menus==null || menus.length()==0){
							rightButton.setVisibility(View.INVISIBLE);
						}else{
							String[] menuitem= menus.split(",");
							if(menuitem==null || menuitem.length==0){
								rightButton.setVisibility(View.INVISIBLE);
							}else{
								rightButton.setVisibility(View.VISIBLE);
								// Stored under webView.getUrl(), the page currently shown, not
								// under the command URL.
								urlMenus.put(webView.getUrl(),menuitem);
							}
						}
					} catch (Exception e) {
						return true;
					}
				}
				return true;
			}
		}
		return false;
	}


	/**
	 * Dismisses any open popup first, so a null or empty array only closes it. Otherwise it builds
	 * a focusable 150 dp wide list popup whose item clicks go to MenuItemClickListener with the
	 * same array.
	 */
	void showMenuPopup(String[] menus){
		if(menuPopup!=null){
			menuPopup.dismiss();
			menuPopup=null;
		}
		if(menus==null || menus.length==0){
			return;
		}
		ListView listView = (ListView) LayoutInflater.from(activity).inflate(R.layout.global_popup_list_layout, null);
		listView.setOnItemClickListener(new MenuItemClickListener(this, menus));
		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.global_popup_list_item_layout, R.id.item_tv, menus));
		int width = ResourceUtils2.dpToPx(activity, 150.0F);
		menuPopup = new PopupWindow(listView, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
		// Outside touches are enabled and a transparent background is set, so a tap outside the
		// list dismisses the popup.
		menuPopup.setOutsideTouchable(true);
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		int[] local = new int[2];
		titleView.getLocationOnScreen(local);
		// An x offset of screen width minus popup width lines up the popup's right edge with the
		// screen's: a 1080 px screen and 150 dp = 450 px at density 3 give x 630.
		menuPopup.showAsDropDown(actionBarRoot,DisplayUtils.getScreenWidth(activity)-width,0);
	}

	/**
	 * 手势处理
	 */
	class FlingListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Worked cases: velocityY 350 posts MSG_SHOW_BARS; -350 posts MSG_HIDE_BARS only while the
		 * bar is shown; 150 or -150 posts nothing.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			ToastUtils.log(BaseWebViewActivity3.currentPageName, "onFling:velocityX = " + velocityX + " velocityY" + velocityY);
			if (velocityY > FLING_THRESHOLD) {
				handler.sendEmptyMessage(MSG_SHOW_BARS);
				flingVelocity = velocityY;
			} else if (velocityY < -FLING_THRESHOLD) {
				if (isActionBarShown()) {
					handler.sendEmptyMessage(MSG_HIDE_BARS);
				}
				flingVelocity = velocityY;
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}


}
