package com.nornetia.gameplus.util;

import java.security.MessageDigest;

/**
 * MD5 of a UTF-8 string as upper-case hex.
 */
public class MD5Util {
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
