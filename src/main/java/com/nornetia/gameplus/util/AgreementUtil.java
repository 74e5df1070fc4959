package com.nornetia.gameplus.util;

import android.app.Activity;
import android.webkit.WebView;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.HttpConnecter;

import java.io.File;

/**
 * The user agreement page: fetched from the platform when its version changes, kept in the
 * app's files and shown from there.
 */
public class AgreementUtil {
	static final String FILE = "gl_agreement.html";

	static String url() {
		return Config.WEB_DOMAIN + "/v1/basic/agreement";
	}

	public static boolean isAgreementNeedUpdate(Activity activity, String version) {
		return !SharedPreferencesUtil.getSharedPreferencesValue(activity, "gl_agreement_version", "").equals(version)
				|| !new File(activity.getFilesDir(), FILE).exists();
	}

	public static void updateAgreement(final Activity activity) {
		final String version = Assembly.agreementVersion;
		GLRequestExecutor.doAsync(new Runnable() {
			public void run() {
				if (HttpConnecter.download(new File(activity.getFilesDir(), FILE), url())) {
					SharedPreferencesUtil.setSharedPreferences(activity, "gl_agreement_version", version);
				}
			}
		});
	}

	public static void invokeWebView(Activity activity, WebView webView) {
		File page = new File(activity.getFilesDir(), FILE);
		webView.loadUrl(page.exists() ? "file://" + page.getPath() : url());
	}
}
