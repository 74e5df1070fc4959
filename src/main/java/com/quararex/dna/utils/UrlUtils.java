/*
 * Splits URL strings by hand on the markers "://", "?", "/", "&" and "=", trimming the input first
 * and returning null when the wanted part is missing; getQueryParams builds on getQuery. A null
 * url throws NullPointerException from trim.
 */
package com.quararex.dna.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtils {

	public static String getUrlPath(String url) {
		url = url.trim();
		String[] arrayUrl = url.split("[?]");
		if ((url.length() > 0) && (arrayUrl.length > 1)) {
			if (arrayUrl[0] != null) {
				return arrayUrl[0];
			}
		}
		return null;
	}

	public static String getScheme(String url) {
		url = url.trim();
		int index = url.indexOf("://");
		// Requiring index > 0 makes a leading "://" with no scheme return null.
		if (index > 0) {
			return url.substring(0, index);
		}
		return null;
	}

	public static String getHost(String url) {
		url = url.trim();
		int index = url.indexOf("://");
		index = (index == -1) ? 0 : index + 3;

		int index_end = url.indexOf("?", index);
		int slash = url.indexOf("/", index);
		if (slash != -1 && (index_end == -1 || slash < index_end)) {
			index_end = slash;
		}
		if (index_end == -1) {
			index_end = url.length();
		}

		if (index_end > index) {
			return url.substring(index, index_end);
		} else {
			return null;
		}
	}

	public static String getQuery(String url) {
		url = url.trim();
		String[] arrayUrl = url.split("[?]");
		// Returns only the text between the first and second "?".
		if ((url.length() > 1) && (arrayUrl.length > 1)) {
			if (arrayUrl[1] != null) {
				return arrayUrl[1];
			}
		}
		return null;
	}

	public static Map<String, String> getQueryParams(String url) {
		Map<String, String> mapRequest = new LinkedHashMap<String, String>();
		String strQueryStr = getQuery(url);
		// 每个键值为一组
		if (strQueryStr != null) {
			String[] arrSplit = strQueryStr.split("[&]");
			for (String strSplit : arrSplit) {
				String[] arrSplitEqual = strSplit.split("[=]");
				// 解析出键值
				if (arrSplitEqual.length > 1) {
					mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
				} else if (!"".equals(arrSplitEqual[0])) {
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

}
