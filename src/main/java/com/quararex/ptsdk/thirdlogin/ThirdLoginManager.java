package com.quararex.ptsdk.thirdlogin;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.api.GHPSDKApi;
import com.quararex.ptsdk.ui.LoginManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The third-party sign-ins by company id (300 WeiXin, 302 Weibo), each usable only while its client
 * app is installed. Their results go on to LoginManager.ThirdLoginCallback.
 */
public class ThirdLoginManager {
	private static final String TAG = "ThirdLoginManager";
	private static final Map<Integer, IThirdLoginFactory> logins = new LinkedHashMap<Integer, IThirdLoginFactory>();
	private static final Map<Integer, String> clients = new LinkedHashMap<Integer, String>();
	static {
		clients.put(300, "com.tencent.mm");
		clients.put(302, "com.sina.weibo");
	}
	private static GHPSDKApi.Callback mCallback;

	public static void init(Activity activity, GHPSDKApi.Callback callback) {
		mCallback = callback;
		if (logins.isEmpty()) {
			logins.put(300, new WeiXinLogin());
			logins.put(302, new WeiBoLogin());
		}
	}

	public static IThirdLoginFactory GetLoginObj(int companyId) {
		return logins.get(companyId);
	}

	public static boolean CheckThirdApp(Activity activity, int companyId) {
		String pkg = clients.get(companyId);
		if (activity == null || pkg == null) return false;
		try {
			activity.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isAnyThirdLoginExist(Activity activity) {
		for (int companyId : clients.keySet()) {
			if (CheckThirdApp(activity, companyId)) return true;
		}
		return false;
	}

	/** Old-platform accounts (305) are offered only when the configured company list names them. */
	public static boolean hasSnAccount(int[] companyIds) {
		for (int id : companyIds) {
			if (id == 305) return true;
		}
		return false;
	}

	public static boolean Login(Activity activity, int companyId) {
		IThirdLoginFactory login = logins.get(companyId);
		if (login == null || !CheckThirdApp(activity, companyId)) {
			L.w(TAG, "no usable login for company " + companyId);
			return false;
		}
		return login.login(activity, mCallback);
	}

	public static boolean Logout(Activity activity, int companyId) {
		IThirdLoginFactory login = logins.get(companyId);
		return login != null && login.logout(activity, mCallback);
	}

	public static boolean LogoutAll(Activity activity) {
		boolean all = true;
		for (IThirdLoginFactory login : logins.values()) {
			all &= login.logout(activity, mCallback);
		}
		return all;
	}

	/** A third-party client's answer: code 0 carries the "token" the sign-in service checks. */
	public static void SdkLoginCallback(Activity activity, int companyId, int code, String message, Map<String, String> map) {
		L.d(TAG, "SdkLoginCallback company=" + companyId + ", code=" + code + ", message=" + message);
		LoginManager.ThirdLoginCallback(activity, companyId, code, message, map);
	}
}
