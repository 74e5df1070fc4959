package com.nornetia.gameplus.config;

import android.os.Environment;

/**
 * SDK settings. The platform hosts come from the system properties gameplus.domain and
 * gameplus.web.domain when set (a stand-in on this machine), else from the release host.
 */
public class Config {
	public static String DOMAIN = System.getProperty("gameplus.domain", "https://api.platform.example");
	public static String WEB_DOMAIN = System.getProperty("gameplus.web.domain", DOMAIN);
	public static String RANDOM_KEY = "";
	public static String TOKEN = "";
	public static String APP_ID = "";
	public static String APP_VERSION = "";
	public static String SDK_VERSION = "";
	public static String CHANNEL_SDK_VERSION = "";
	public static String GAME_ENGINE = "";
	public static String PROMOTERID = "";
	public static String TICKET = "";
	public static String FILE_SDCARD = Environment.getExternalStorageDirectory().getPath();
	public static String errorCode_filename = "gl_errorcode";
	public static final String ThirdLoginType_GAPP = "1";
	public static final String ThirdLoginType_AccAPP = "2";
}
