package com.quararex.ptsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.common.network.ObjectCallbackImp;
import com.quararex.ptsdk.common.network.ServiceException;
import com.quararex.ptsdk.model.LoginResult;
import com.quararex.ptsdk.model.LogoutResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the sign-in service. Each call is a form POST to {base}/{call}; the answer is JSON
 * {returnCode, returnMessage, data}. The base comes from the system property "ptsdk.service.base".
 * Answers reach the callback on the UI thread.
 */
public class ServiceApi {
	private static final String TAG = "ServiceApi";
	public static final String BASE_PROPERTY = "ptsdk.service.base";
	/** Reported when the service can't be reached or answers something unreadable. */
	public static final int NETWORK_ERROR = -10001;

	private static String appId = "";
	private static String areaId = "";
	private static final Handler uiHandler = new Handler(Looper.getMainLooper());

	public static void setAppId(String id) {
		appId = id == null ? "" : id;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setareaId(String id) {
		areaId = id == null ? "" : id;
	}

	public static String getareaId() {
		return areaId;
	}

	public static void autoLogin(String autoLoginSessionKey, ObjectCallbackImp<LoginResult> callback) {
		call("autoLogin", LoginResult.class, callback, "autoLoginSessionKey", autoLoginSessionKey);
	}

	public static void staticLogin(String loginName, String password, String deviceId, ObjectCallbackImp<LoginResult> callback) {
		call("staticLogin", LoginResult.class, callback, "inputUserId", loginName, "password", password, "deviceId", deviceId);
	}

	public static void fcmLogin(String tgt, String realName, String idCard, String email, ObjectCallbackImp<LoginResult> callback) {
		call("fcmLogin", LoginResult.class, callback, "tgt", tgt, "realName", realName, "idCard", idCard, "email", email);
	}

	public static void checkCodeLogin(String guid, String checkCode, ObjectCallbackImp<LoginResult> callback) {
		call("checkCodeLogin", LoginResult.class, callback, "guid", guid, "checkCode", checkCode);
	}

	public static void ssoLogin(String tgt, String guid, ObjectCallbackImp<LoginResult> callback) {
		call("ssoLogin", LoginResult.class, callback, "tgt", tgt, "guid", guid);
	}

	public static void ticketLogin(String appid, String ticket, String deviceId, String packageName, String packageSign,
			ObjectCallbackImp<LoginResult> callback) {
		call("ticketLogin", LoginResult.class, callback, "ticketAppId", appid, "ticket", ticket, "deviceId", deviceId,
				"packageName", packageName, "packageSign", packageSign);
	}

	public static void dynamicLogin(String guid, int type, String value, ObjectCallbackImp<LoginResult> callback) {
		call("dynamicLogin", LoginResult.class, callback, "guid", guid, "type", String.valueOf(type), "value", value);
	}

	public static void thirdPartyLogin(String guid, String companyId, String token, ObjectCallbackImp<LoginResult> callback) {
		call("thirdPartyLogin", LoginResult.class, callback, "guid", guid, "companyId", companyId, "token", token);
	}

	public static void logout(String tgt, String autoLoginSessionKey, ObjectCallbackImp<LogoutResult> callback) {
		call("logout", LogoutResult.class, callback, "tgt", tgt, "autoLoginSessionKey", autoLoginSessionKey);
	}

	private static <T> void call(final String name, final Class<T> type, final ObjectCallbackImp<T> callback,
			String... pairs) {
		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("appId", appId);
		params.put("areaId", areaId);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		new Thread(new Runnable() {
			public void run() {
				T result = null;
				ServiceException error = null;
				try {
					JsonObject answer = JsonParser.parseString(post(name, params)).getAsJsonObject();
					JsonElement data = answer.get("data");
					if (data != null && !data.isJsonNull()) {
						result = new Gson().fromJson(data, type);
					}
					int code = answer.get("returnCode").getAsInt();
					if (code != 0) {
						JsonElement msg = answer.get("returnMessage");
						error = new ServiceException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
					}
				} catch (Exception e) {
					L.e(TAG, name + " failed: " + e);
					error = new ServiceException(NETWORK_ERROR, "网络连接失败");
				}
				final T r = result;
				final ServiceException ex = error;
				uiHandler.post(new Runnable() {
					public void run() {
						if (callback != null) {
							callback.onResult(ex, r);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String name, Map<String, String> params) throws Exception {
		String base = System.getProperty(BASE_PROPERTY);
		if (base == null || base.isEmpty()) {
			throw new IllegalStateException("no sign-in service set in " + BASE_PROPERTY);
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(base + "/" + name).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			try {
				for (int n; in != null && (n = in.read(chunk)) > 0; ) {
					buf.write(chunk, 0, n);
				}
			} finally {
				if (in != null) in.close();
			}
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
