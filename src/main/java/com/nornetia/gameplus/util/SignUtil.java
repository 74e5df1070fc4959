package com.nornetia.gameplus.util;

import com.nornetia.gameplus.config.Config;

/**
 * Signs the plain request parameters with the session's random key.
 */
public class SignUtil {
	public static String sign(String params) {
		return MD5Util.md5(params + Config.RANDOM_KEY);
	}
}
