package com.nornetia.gameplus.util;

/**
 * String tests used by the SDK.
 */
public class StringUtils {
	/** null, blank or the text "null". */
	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
	}

	public static boolean isNULL(String s) {
		return isNull(s);
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNumber(String s) {
		return s != null && s.matches("[0-9]+");
	}

	/** Splits "phone#sub" on '#'. */
	public static String[] splitPond(String s) {
		return s == null || s.length() == 0 ? new String[0] : s.split("#");
	}
}
