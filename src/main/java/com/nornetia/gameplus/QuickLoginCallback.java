/*
 * Handles the result of an earlier login step using a cached quick-login record in obj. On result
 * 0 it reports success with the user id and the first ticket, then rewrites the quick-login file
 * without that ticket. On any other result, or if reading the record fails before success is
 * reported, it restores the saved screen flags into Assembly and falls back to Util.autoLogin with
 * the original callback.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class QuickLoginCallback implements LoginCallback {
	final JSONObject obj;
	final LoginCallback callback;
	final String quickLoginFile;
	final boolean isFullscreen;
	final boolean isPortrait;
	final Activity act;

	QuickLoginCallback(JSONObject obj, LoginCallback callback, String quickLoginFile, boolean isFullscreen, boolean isPortrait, Activity act) {
		this.obj = obj;
		this.callback = callback;
		this.quickLoginFile = quickLoginFile;
		this.isFullscreen = isFullscreen;
		this.isPortrait = isPortrait;
		this.act = act;
	}

	public void callback(int resultCode, String msg, Map<String, String> paramMap)
	{
		if (resultCode == 0)
		{
			// Records whether success was already reported, so an exception while rewriting the
			// file does not also start the auto-login fallback.
			boolean delivered = false;
			try
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("userid", this.obj.getString("userId"));
				map.put("ticket", this.obj.getJSONArray("ticket").getString(0));
				delivered = true;
				this.callback.callback(Integer.parseInt("0"), "登录成功", map);

				// store the remaining tickets for the next quick login
				JSONObject newobj = new JSONObject();
				JSONArray arry = new JSONArray();
				// Copies the tickets from index 1 on: for example, tickets [a, b, c] are saved as
				// [b, c], and a single ticket leaves an empty array.
				for (int i = 0; i < this.obj.getJSONArray("ticket").length(); i++)
					if (i != 0)
						arry.put(this.obj.getJSONArray("ticket").get(i));
				newobj.put("userId", obj.getString("userId"));
				newobj.put("ticket", arry);
				newobj.put("appId", obj.getString("appId"));
				newobj.put("gameName", obj.getString("gameName"));
				newobj.put("createTime", obj.getString("createTime"));
				LogDebugger.debug(GamePlus.TAG,
						"newobj.toString()===   " + newobj.toString());
				Util.saveFileFromBytes(newobj.toString(),
						quickLoginFile);
			} catch (Exception e) {
				e.printStackTrace();
				if (!delivered) {
					Assembly.isFullscreen = isFullscreen;
					Assembly.isPortrait = isPortrait;
					// Fullscreen forces portrait, whatever the saved orientation was.
					if (Assembly.isFullscreen) {
						Assembly.isPortrait = true;
					}
					Util.autoLogin(act, true, this.callback);
				}
			}
		}
		else
		{
			Assembly.isFullscreen = isFullscreen;
			Assembly.isPortrait = isPortrait;
			if (Assembly.isFullscreen) {
				Assembly.isPortrait = true;
			}
			Util.autoLogin(act, true, this.callback);
		}
	}
}
