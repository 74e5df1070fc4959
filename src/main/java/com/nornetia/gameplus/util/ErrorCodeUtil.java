package com.nornetia.gameplus.util;

import android.content.Context;

import com.nornetia.gameplus.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The error-code table (code -> {message, type}); type 1 shows an alert, 2 a toast. It is read
 * from the cached copy or the app's asset; codes not in it keep the caller's text and toast.
 */
public class ErrorCodeUtil {
	static Map<String, String[]> table = new HashMap<String, String[]>();

	@SuppressWarnings("unchecked")
	public static void setErrorCodeList(Context context, String gameId, String sdkVersion, String language,
			String type, boolean isOnline) {
		Object cached = Util.readObject(context, Config.errorCode_filename);
		if (cached == null) {
			cached = Util.readObjectFromResource(context, Config.errorCode_filename);
		}
		if (cached instanceof Map) {
			table = (Map<String, String[]>) cached;
		}
	}

	public static String getMessageByErrorCode(String code, String defaultMessage) {
		String[] entry = table.get(code);
		return entry == null || StringUtils.isBlank(entry[0]) ? defaultMessage : entry[0];
	}

	public static int getTypeByErrorCode(String code) {
		String[] entry = table.get(code);
		return entry == null ? 2 : Integer.parseInt(entry[1]);
	}
}
