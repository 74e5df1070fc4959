/*
 * Shows the user's level, experience, score and sign-in streak from stored user info, above a web
 * page of score rules. onCreate reads UserInfo once into userInfo, builds the views, loads the
 * page with request parameters and a cookie header, then fills the header text through
 * refreshUserInfo. updateScore is marked as a JavaScript interface and hands its value to a
 * WebViewHeightUpdater on the UI thread. sign() and loadSignStatus() issue GET requests whose
 * listeners receive this activity and share its progress dialog.
 */
package com.nornetia.fo.profile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.model2.BaseSign;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ImageUtils;

import java.util.HashMap;

public class PersonalScoreActivity extends BaseActionBarActivity implements View.OnClickListener {
    private ImageView avatar;
    private TextView scoreText;
    private TextView keepSignDaysText;
    private Button   signButton;
    private UserInfo userInfo;
    /**
     * Built lazily by syncSignInfo from userInfo and null until then.
     */
    BaseSign sign;
    
    WebView webView ;
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.dn_personal_score_layout);
        userInfo = UserInfo.getUserInfo(activity);
        initViews();
        
        refreshUserInfo();
        
    }

    private void initViews() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.exp_detail_label));
        }
        
        avatar = (ImageView) this.findViewById(R.id.avatar);
        scoreText = (TextView) this.findViewById(R.id.score_tv);
        keepSignDaysText = (TextView) this.findViewById(R.id.keep_sign_days_tv);
        signButton = (Button) this.findViewById(R.id.dn_sign_btn);

        webView = (WebView) this.findViewById(R.id.sign_wv_content) ;
        
        // The path is signed with identity first, and the result is then passed to apiUrl.
        String url = HttpClientApi.apiUrl(SignedUrlBuilder.identity(activity, "/web/dn/scorerule"));
        initWebView();
        
        // The parameter map plus the cookie header are sent as extra headers with the page
        // request.
        HashMap<String, String> client = HttpClientApi.createParamMap(activity);
        CookieHelper.addCookieHeader(activity, client);
        webView.loadUrl(url, client);

    }
    
    @SuppressLint("NewApi")
    private void initWebView(){
        // DOM storage is enabled here and again in configWebView, which runs next.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        configWebView(webView);
        webView.setWebChromeClient(new PersonalScoreChromeClient(this));
        webView.setWebViewClient(new PersonalScoreWebViewClient(this));
    }
    
    @JavascriptInterface
    public void updateScore(final float size) {
        activity.runOnUiThread(new WebViewHeightUpdater(this, size));
    }

    private void configWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 caps the app cache at 8 MiB, stored in the app-private cache directory
        // (mode 0 is MODE_PRIVATE).
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    private void syncSignInfo() {
        // Runs only once, while sign is null, copying the score, streak and last sign date;
        // refreshUserInfo then repaints from userInfo, not from sign.
        if (userInfo != null && sign == null) {
            sign = new BaseSign();
            sign.CurrentScore = userInfo.Score;
            sign.SignKeepDays = userInfo.SignKeepDays;
            sign.LastSignDate = userInfo.LastSignDate;

            refreshUserInfo();
        }
    }


    private void loadSignStatus() {
        progressDialog.show();
        HttpClientApi.getApi(activity, SignedUrlBuilder.identity(activity, "/api/User/SignStatus"),
                null, new PersonalScoreSubmitType(this).getType(), new PersonalScoreSubmitListener(this), null, progressDialog);
    }

    /**
     * Example: AppLevel 3, LevelName "L", Exp 120 and Score 50 give "LV.3 L · 经验 120 · 谷米 50";
     * with null userInfo nothing changes.
     */
    final void refreshUserInfo() {
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(ImageUtils.getQualityFileName(activity, userInfo.HeadImage, 5), avatar, ImageOptions.getIconOptions());
            scoreText.setText("LV." + userInfo.AppLevel + " " + userInfo.LevelName + " · " + "经验 " + userInfo.Exp + " · 谷米 " + userInfo.Score);
            keepSignDaysText.setText(userInfo.SignKeepDays + "");
        }
    }

    private void sign() {
        String url = SignedUrlBuilder.identity(activity, "/api/User/Sign");
        // The dialog is shown only when it exists and is then passed to the request as its last
        // argument.
        if (progressDialog != null)
            progressDialog.show();
        HttpClientApi.getApi(activity, url, null, new PersonalScoreFetchType(this).getType(),
                new PersonalScoreUserInfoListener(this), new PersonalScoreErrorListener(this), progressDialog);
    }


    @Override
    public void onClick(View v) {
        // Only the sign button id is handled; other views that use this listener are ignored.
        switch (v.getId()) {
            case R.id.dn_sign_btn:
                sign();
                break;
        }
    }

}
