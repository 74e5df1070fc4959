/*
 * Percent-encodes a string with the charset held in the public charset field, writing spaces as
 * %20 instead of form-style plus signs.
 */
package com.quararex.dna.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder {
	public static String charset = "utf-8";

	public static String encode(String url) {
		String ret = "";
		try {
			ret = URLEncoder.encode(url, charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Literal plus signs are already %2B, so only spaces change: "a b+c" becomes "a+b%2Bc" and
		// then "a%20b%2Bc". An unsupported charset yields an empty string.
		return ret.replace("+", "%20");
	}
}
