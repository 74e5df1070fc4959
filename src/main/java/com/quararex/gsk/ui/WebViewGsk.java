/*
 * Enables JavaScript, exposes a GskWebApi object to page script under the name "gsk", and installs
 * decorator clients at construction so this view's handling runs before any WebViewClient or
 * WebChromeClient a caller supplies. Each loadUrl call records the URL's host as the page site and
 * schedules a loading dialog, which the decorator's page-finished callback dismisses. Link clicks
 * to another host are handed to an external activity, while same-host links load here. The back
 * key asks the JS API first, then the WebView history.
 */
package com.quararex.gsk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quararex.gsk.api.GskWebApi;
import com.quararex.mcommon.util.ResourceHelper;

/**
 * 该类对于webviewClient和webchromeClient尽量不提供重写函数，尽量使用 {@link ViewClientDecorator}和
 * {@link ChromeClientDecorator}。 使用方式 ： {@link WebViewGsk#setWebChromeClient(WebChromeClient)} ;
 * {@link WebViewGsk#setWebViewClient(WebViewClient)} ; 传入的client会被设置到内部的修饰器中，
 * 由修饰器先执行本类的逻辑再转交给传入的client。
 */
public class WebViewGsk extends WebView implements GskWebApi.IGskApiWebSupport {

    static final String TAG = WebViewGsk.class.getSimpleName();

    /**
     * Static, so one setting applies to every instance; it is only read when a load starts.
     */
    private static boolean loadingEnable = true;

    public WebViewGsk(Context context) {
        super(context);
        initial(context);
    }

    public WebViewGsk(Context context, AttributeSet attr) {
        super(context, attr);
        initial(context);
    }

    public WebViewGsk(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initial(context);
    }

    /**
     * 加载页面并显示加载框
     */
    @Override
    public void loadUrl(String strURL) {
        // A URL without a host, such as a "javascript:" URL, leaves the previous pageHost in
        // place.
        String host = Uri.parse(strURL).getHost();
        if (host != null) {
            pageHost = host;
        }
        super.loadUrl(strURL);
        // The dialog appears only after LoadingHandler's 200 ms delay, and a second load while one
        // is pending or showing schedules nothing new.
        showLoading();
    }

    public static void setLoadingEnable(boolean enable) {
        loadingEnable = enable;
    }

    ViewClientDecorator webViewClient = null;

    ChromeClientDecorator webChromeClient = null;

    @Override
    public void setWebViewClient(android.webkit.WebViewClient client) {
        Log.d(TAG, "setWebViewClient");
        // The caller's client goes into the decorator, not the WebView, so the decorator's
        // overrides still run first and forward to it.
        webViewClient.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        Log.d(TAG, "setWebChromeClient");
        webChromeClient.setmWebChromeClient(client);
    }

    /**
     * Binding on the back menu key click
     *
     * @return if the back menu key consumed the click
     */
    public boolean doBackKeyClick() {

        Log.d(TAG, "doBackKeyClick");

        // webApi is null only when initial returned early in edit mode; then the key is not
        // consumed.
        if (webApi != null) {
            // The JS API gets the first chance; history is used only if it declines.
            if (webApi.doBackKeyClick()) {
                return true;
            }

            if (canGoBack()) {
                goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化自定义定义WebViewClient 和 WebchromeClient的功能
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initial(Context context) {

        // In the layout editor preview no settings, JS bridge or decorators are created, so those
        // fields stay null.
        if (isInEditMode()) {
            return;
        }

        getSettings().setJavaScriptEnabled(true);

        // The context is cast to Activity, so the view must be built with an Activity context or
        // this throws ClassCastException.
        webApi = new GskWebApi((Activity) context, this);

        addJavascriptInterface(webApi, "gsk");

        webViewClient = new ViewClientDecorator() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading ");
                // The decorator, and any client it forwards to, decides first; only an unhandled
                // URL reaches the host check below.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                return WebViewGsk.this.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished");
                hideLoading();
                super.onPageFinished(view, url);
            }
        };
        webChromeClient = new ChromeClientDecorator() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(TAG, "onProgressChanged");
                super.onProgressChanged(view, newProgress);
            }
        };
        // super is used because this class's own setters place clients inside the decorators
        // instead of installing them.
        super.setWebViewClient(webViewClient);
        super.setWebChromeClient(webChromeClient);

    }

    // /继承的对webApi的依赖
    GskWebApi webApi;

    @Override
    public void executeJs(String jScode) {
        // Going through super.loadUrl runs the script string without updating pageHost or
        // scheduling a loading dialog.
        super.loadUrl(jScode);
    }

    // 所加载页面的站点；gsk 接口只对它的页面开放
    String pageHost;

    // /webView加载逻辑的基础处理：本站页面在本视图中加载，站外链接交给浏览器
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        String host = Uri.parse(url).getHost();
        // Example: pageHost "a.b" and a link to host "c.d" opens an ACTION_VIEW intent; a link to
        // "A.B" loads here, since the match ignores case. Another subdomain counts as a different
        // host.
        if (host != null && !host.equalsIgnoreCase(pageHost)) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no activity for " + url, e);
            }
            // true is returned in every case, so the WebView's default loading never runs; a
            // missing handler activity is only logged.
            return true;
        }
        // Loading through super skips this class's loadUrl, so in-site navigation neither changes
        // pageHost nor shows a new dialog.
        super.loadUrl(url);
        return true;
    }

    /**
     * Non-null while a dialog is scheduled or showing; hideLoading resets it so the next load
     * creates a fresh handler.
     */
    LoadingHandler loadingHandler;

    protected void showLoading() {
        Log.d(TAG, "showLoading");
        if (loadingEnable && loadingHandler == null) {
            loadingHandler = new LoadingHandler(this);
            loadingHandler.showLoading();
        }
    }

    protected void hideLoading() {
        Log.d(TAG, "hideLoading");
        if (loadingHandler != null) {
            loadingHandler.hideLoading();
            loadingHandler = null;
        }
    }

    static class LoadingHandler extends Handler {
        ProgressDialog progressDialog;
        WebViewGsk webView;
        Runnable callback;

        public LoadingHandler(WebViewGsk webView) {
            super();
            this.webView = webView;
        }

        public void showLoading() {
            Log.e(TAG, "showLoading");
            // The runnable is kept so hideLoading can cancel it; a page that finishes within 200
            // ms never shows the dialog.
            postDelayed(callback = new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(webView.getContext());
                    }
                    progressDialog.show();
                    // Layout, view id and animation are looked up by name through ResourceHelper,
                    // after show() creates the dialog window.
                    progressDialog
                            .setContentView(ResourceHelper.getId(webView.getContext(), "R.layout.youyun_web_view_loading"));

                    ImageView imageView = (ImageView) progressDialog
                            .findViewById(ResourceHelper.getId(webView.getContext(), "R.id.img_icon"));

                    imageView.setBackgroundResource(ResourceHelper.getId(webView.getContext(), "R.anim.youyun_loading_icon"));

                    final AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                            .getBackground();

                    // The animation is started from a posted runnable, so it begins after the
                    // dialog's content has been attached.
                    imageView.post(new Runnable() {

                        @Override
                        public void run() {
                            animationDrawable.start();
                        }
                    });

                }

            }, 200);
        }

        public void hideLoading() {
            Log.e(TAG, "hideLoading");
            // Cancels a still-pending show; if the dialog already appeared it is dismissed
            // instead.
            removeCallbacks(callback);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

}
