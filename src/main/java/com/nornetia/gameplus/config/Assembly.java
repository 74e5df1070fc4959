package com.nornetia.gameplus.config;

/**
 * Switches set by the game and by the channel configuration.
 */
public class Assembly {
	public static boolean isPortrait = false;
	public static boolean isFullscreen = false;
	public static boolean guestSubLoginEnable = false;
	public static boolean aliFastPay = false;
	public static boolean adBannerEnable = false;
	public static boolean sendReportWhenCrash = false;
	public static boolean forceGAPPDIABLE = false;
	public static boolean showDebugLog = false;
	public static int showGAPPEnable = 0;
	public static int accountAppLogin_enable = 0;
	public static int smsLogin_enable = 0;
	public static String accountAppPackageName = "";
	public static String accountAppDownloadUrl = "";
	public static String agreementVersion = "1.0.0";
}
