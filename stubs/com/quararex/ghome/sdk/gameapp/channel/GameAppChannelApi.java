package com.quararex.ghome.sdk.gameapp.channel;

/**
 * Stand-in for the game-app channel analytics SDK (no jar to be had). It keeps the last reported
 * install info in memory and sends nothing, as on a device without the channel service.
 */
public class GameAppChannelApi {
	static String[] lastInfo;

	public static void saveGameAppChannelInfo(String packageName, int versionCode, String versionName,
			String marketCode, String extra1, String extra2, String extra3) {
		lastInfo = new String[] { packageName, String.valueOf(versionCode), versionName, marketCode, extra1, extra2,
				extra3 };
	}
}
