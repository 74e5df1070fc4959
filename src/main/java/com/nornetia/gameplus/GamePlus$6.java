/*
 * Runnable that clears local login state: it resets the secure key and stores null login info for
 * the activity. If a callback was given, it then reports code 0 with a fixed success message and
 * an empty map.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.log.LogDebugger;

import java.util.HashMap;

final class GamePlus$6
implements Runnable
{
private final Activity activity;
private final LogoutCallback callback;

GamePlus$6(Activity activity, LogoutCallback callback)
{
this.activity = activity;
this.callback = callback;
}

public void run()
{
GamePlus.resetSecureKey();
GamePlus.setLoginInfo(this.activity, null);
if (this.callback != null)
{
LogDebugger.println("GamePlus.my_logout callback");
this.callback.callback(Integer.valueOf("0"), "注销成功", new HashMap());
}
}
}
