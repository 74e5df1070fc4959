package com.quararex.ptsdk.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;

/** The orientation the sign-in dialogs lock to: a preset one, else the activity's current one. */
public class ScreenOrientationUtil {
	/** -1: this app presets no orientation. */
	public static int getPresetScreenOrientation() {
		return -1;
	}

	public static int getScreenOrientation(Activity activity) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (landscape) {
			return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270
					? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270
				? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
