package com.nornetia.gameplus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Values from the host app's manifest; the market code comes from meta-data "MARKET_CODE"
 * unless the game set one.
 */
public class ManifestUtil {
	public static String marketCode = "";

	public static void initMarketCode(Context context) {
		if (StringUtils.isBlank(marketCode)) {
			marketCode = getMetaData(context, "MARKET_CODE");
		}
	}

	public static String getMarketCode() {
		return marketCode;
	}

	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			Object value = meta == null ? null : meta.get(key);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getApkVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
