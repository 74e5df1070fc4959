/*
 * Hosts the in-app shop as a WebView page and bridges it to native screens and payments.
 * onCreateView inflates the layout and calls setupViews, which configures the action bar, the
 * WebView and its clients; loadShop then syncs the login cookie and loads url with API headers.
 * Links with the nativeapp scheme come back through ShopWebViewClient into handleUrl, which
 * dispatches on the URL host. Helper listeners and runnables in this package read the
 * package-private fields webView, url, title and cookieSet directly.
 */
package com.nornetia.fo.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.nornetia.fo.R;
import com.nornetia.fo.shop.pay.AlPayParams;
import com.nornetia.fo.shop.pay.WxPayParams;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.profile.GameCharacterActivity;
import com.nornetia.fo.utils.PayHelper;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class ShopFragment extends BaseViewActionBar {

	/**
	 * This is the wrapper view from the layout; its inner WebView is kept in webView, and
	 * ShopWebViewClient ends its refresh state.
	 */
	PullToRefreshWebView pullToRefreshView;

	WebView webView;

	private int loadState;

	/**
	 * The page to load starts at the shop API path and is replaced by the WebView's current
	 * address when the page requests a reload.
	 */
	String url = HttpClientApi.apiUrl("/web/shop");
	/**
	 * A non-blank title set here takes precedence in setupViews and stops ShopChromeClient from
	 * adopting the page title.
	 */
	String title;
	/**
	 * While this is false, each load and each refresh first copies the app's login cookie into the
	 * WebView cookie store.
	 */
	boolean cookieSet = false;

	/**
	 * Holds substrings from the video_websits array; a URL containing any of them gets a hardware
	 * layer in loadUrl.
	 */
	private String[] videoWebsites;

	public static ShopFragment create(int loadState) {
		ShopFragment fragment = new ShopFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fo_shop_main_fragment, null);
		// setupViews needs rootView assigned first, because it looks up the action bar and the
		// WebView inside it.
		setupViews();
		return rootView;
	}

	@SuppressLint("NewApi")
	public void setupViews() {
		initActionBar(rootView);
		ToastUtils.log(pageName, "url=" + url);

		// An explicit title wins; otherwise a fixed shop label shows until the page reports its
		// own title.
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			if (title != null && !"".equals(title.trim())) {
				titleView.setText(title);
			} else {
				titleView.setText("商城");
			}
		}
		if (rightButton != null) {
			rightButton.setOnClickListener(new ShowMoreListener(this));
		}
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new BackClickListener(this));
		}
		// This array must be read before loadShop runs, because loadUrl iterates over it.
		videoWebsites = activity.getResources().getStringArray(R.array.video_websits);

		pullToRefreshView = (PullToRefreshWebView) rootView.findViewById(R.id.wv_content);
		// Pulling is switched off here, although the refresh listener is still attached.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullToRefreshView.setOnRefreshListener(new RefreshListener(this));

		webView = pullToRefreshView.getRefreshableView();

		// Scripts must run, because payment results and the more button call page functions
		// through javascript: URLs.
		webView.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		// A wide viewport combined with overview mode fits the page to the screen width when it
		// loads.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.getSettings().setDomStorageEnabled(true);
		applyWebSettings(webView);
		webView.setWebChromeClient(new ShopChromeClient(this));
		loadShop();
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// Replaces the page with a trivial document before teardown, so the loaded page is
			// unloaded.
			webView.loadData("<a></a>", "text/html", "utf-8");
		}
		super.onDestroy();
	}

	private void applyWebSettings(WebView myWebView) {
		WebSettings wSet = myWebView.getSettings();
		wSet.setDomStorageEnabled(true);
		// 8 * 1024 * 1024 = 8,388,608 bytes; ShopChromeClient grants more space when this fills.
		wSet.setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
		// The app cache is kept in the app-private "cache" directory taken from the application
		// context.
		wSet.setAppCachePath(activity.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
		wSet.setAllowFileAccess(true);
		wSet.setAppCacheEnabled(true);
		wSet.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	public static void syncCookies(Context context, String url, String cookies) {
		// createInstance must run before the getInstance() call below, and sync() then flushes the
		// change.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);// 确保允许接受Cookie
		// Session cookies are dropped before the new cookie string is stored for url.
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, cookies);
		CookieSyncManager.getInstance().sync();// ensure cookies are flushed
	}

	private void loadShop() {
		webView.setBackgroundColor(activity.getResources().getColor(R.color.white));

		// This runs before loadUrl so that the first request already carries the login cookie.
		if (!cookieSet) {
			HashMap<String, String> headers = new HashMap<String, String>();
			CookieHelper.addCookieHeader(activity, headers);
			syncCookies(activity, url, headers.get("Cookie"));
		}
		// The dialog is dismissed in ShopWebViewClient.onPageFinished.
		loadingDialog.show();
		loadUrl(webView, url);
		webView.setWebViewClient(new ShopWebViewClient(this)); // APP内打开网页
	}

	@SuppressLint("NewApi")
	private void loadUrl(WebView webView, String url) {
		// Layer types need Honeycomb or later; older devices go straight to the load.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			boolean isVideoUrl = false;
			if (url != null) {
				// A plain substring match: a URL counts as video if any entry appears anywhere in
				// it.
				for (String videoWebsite : videoWebsites) {
					if (url.contains(videoWebsite)) {
						isVideoUrl = true;
						break;
					}
				}
			}
			// Video sites get a hardware layer, and every other page renders on a software layer.
			if (isVideoUrl) {
				this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			} else {
				this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

		}
		// Headers from HttpClientApi are sent along with this request.
		HashMap<String, String> headers = HttpClientApi.buildHeaders(activity);
		this.webView.loadUrl(url, headers);
	}

	/**
	 * Returns true when the back key was used to step back in the WebView history. It returns
	 * false for other keys, an empty history or a null webView, so the caller can handle the key.
	 */
	public boolean onBackKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the native action named by the host that UrlUtils.getHost returns and returns true when
	 * the link was handled. For example, with host viewUserDetail and the query userId=7 and
	 * tab=2, it opens FoPersonalDynamicActivity with user_id 7 and tab 2.
	 */
	boolean handleUrl(String url) {
		String method = UrlUtils.getHost(url);

		if (method != null) {
			if ("viewArticleDetail".equals(method)) {
				Map<String, String> params = UrlUtils.getQueryParams(url);
				if (!params.containsKey("articleId")) {
					return false;
				}
				// A non-numeric articleId throws here; the exception is swallowed and control
				// reaches the final return false.
				try {
					Integer articleId = Integer.valueOf(params.get("articleId"));
					ArticleNavigator.loadArticle(activity, articleId);
					return true;
				} catch (Exception e) {
				}
			} else if ("viewUserDetail".equals(method)) {
				Map<String, String> params = UrlUtils.getQueryParams(url);
				// A missing or unparsable userId or tab falls back to 0 instead of aborting.
				Integer userId = 0;
				if (params.containsKey("userId")) {
					try {
						userId = Integer.valueOf(params.get("userId"));
					} catch (Exception e) {

					}
				}
				Integer tab = 0;
				if (params.containsKey("tab")) {
					try {
						tab = Integer.valueOf(params.get("tab"));
					} catch (Exception e) {

					}
				}
				BuilderIntent intent = new BuilderIntent(activity, FoPersonalDynamicActivity.class).with("user_id", userId).with("tab", tab);
				activity.startActivity(intent);
				return true;
			} else if ("showMore".equals(method)) {
				Map<String, String> params = UrlUtils.getQueryParams(url);
				if (params.containsKey("isshow")) {
					ToastUtils.log(pageName, "method:" + method + ", isshow:" + params.get("isshow"));
					try {
						// Boolean.valueOf is true only for "true" in any case, so every other
						// value hides the button. The button is made invisible rather than gone,
						// so its space is kept.
						Boolean isshow = Boolean.valueOf(params.get("isshow"));
						if (isshow) {
							rightButton.setVisibility(View.VISIBLE);
						} else {
							rightButton.setVisibility(View.INVISIBLE);
						}
					} catch (Exception e) {
					}
				}
				// Reported as handled even when isshow is absent.
				return true;
			} else if ("reload".equals(method)) {
				if (webView != null) {
					// Reuses the current page address and reruns setupViews, which reconfigures
					// the views and loads that address again.
					this.url = webView.getUrl();
					setupViews();
				}
				return true;
			} else if ("bindCharacter".equals(method)) {
				UserInfo userInfo = UserInfo.getUserInfo(activity);
				// The character screen opens only when channel code 1 is among the user's codes;
				// otherwise a bind-account hint is shown.
				if (userInfo != null && userInfo.UserChannelCodes != null && userInfo.UserChannelCodes.contains(1)) {
					new BuilderIntent(activity, GameCharacterActivity.class).start();
				} else {
					ToastUtils.show(activity, activity.getString(R.string.account_bind));
				}
				return true;
			} else if ("alPayAction".equals(method)) {
				// Example: when the query is params=abc, the substring after '?' is params=abc,
				// and skipping "params".length() + 1 = 7 characters (the name and '=') leaves abc
				// as the Base64 payload. A '?' at index 0, or no '?' at all, counts as bad
				// parameters.
				int i = url.indexOf("?");
				if (i > 0) {
					// This reassigns the method parameter, which shadows the url field; the field
					// itself is not changed.
					url = url.substring(i + 1);
					if (url.startsWith("params")) {
						url = url.substring("params".length() + 1);
						ToastUtils.log(pageName, "params:" + url);
						try {
							// The payload is Base64 of UTF-8 JSON mapped onto AlPayParams; decode
							// or parse failures are only printed.
							String paramJson = new String(Base64.decode(url, Base64.DEFAULT), "utf-8");
							ToastUtils.log(pageName, "decode params:" + paramJson);
							AlPayParams payParams = new Gson().fromJson(paramJson, AlPayParams.class);
							payByAlipay(payParams);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ToastUtils.show(activity, "参数异常");
					}
				} else {
					ToastUtils.show(activity, "参数异常");
				}
			} else if ("wxPayAction".equals(method)) {
				// Parses the query the same way as alPayAction, but maps the JSON onto
				// WxPayParams.
				int i = url.indexOf("?");
				if (i > 0) {
					url = url.substring(i + 1);
					if (url.startsWith("params")) {
						url = url.substring("params".length() + 1);
						ToastUtils.log(pageName, "params:" + url);
						try {
							String paramJson = new String(Base64.decode(url, Base64.DEFAULT), "utf-8");
							ToastUtils.log(pageName, "decode params:" + paramJson);
							WxPayParams payParams = new Gson().fromJson(paramJson, WxPayParams.class);
							payByWeChat(payParams);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ToastUtils.show(activity, "参数异常");
					}
				} else {
					ToastUtils.show(activity, "参数异常");
				}
			}
		}
		// Reached by a null host, unknown hosts, a failed article lookup and both payment
		// branches.
		return false;
	}

	public void payByAlipay(AlPayParams params) {
		// Each payment creates a fresh PayHelper whose callback posts the result back into the
		// page.
		PayHelper payHelper = new PayHelper(activity, new AlipayCallback(this));
		payHelper.payAlipay(params);

	}

	public void payByWeChat(WxPayParams params) {
		PayHelper payHelper = new PayHelper(activity, new WxPayCallback(this));
		payHelper.payWechat(params);
	}

}
