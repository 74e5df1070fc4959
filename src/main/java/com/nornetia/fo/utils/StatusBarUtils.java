/*
 * Status bar helpers for an activity. On API 19 and above, applyTranslucentStatusBar sets the
 * translucent-status window flag and tints the bar with a color resource through
 * SystemBarTintManager. getStatusBarHeight reads the height by reflection from the platform's
 * internal dimension resource, and if that fails it falls back to the top of the window's visible
 * frame.
 */
package com.nornetia.fo.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.nornetia.fo.R;
import com.quararex.dna.utils.ToastUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;

public class StatusBarUtils {
	
	public static final String TAG = StatusBarUtils.class.getName();
	
	@TargetApi(19)
	public static void applyTranslucentStatusBar(Activity activity) {
		// Below KitKat the window is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentFlag(activity, true);
			// 用api 19 支持的statusBar tint
			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.translucent2); // 通知栏所需颜色
			
		}
	}
	
	@TargetApi(19)
	private static void setTranslucentFlag(Activity activity, boolean on){
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Only the translucent-status bit is set or cleared; other flags keep their values,
			// and setAttributes writes the changed params back to the window.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	public static int getStatusBarHeight(Activity activity) {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field holds a resource id, which getDimensionPixelSize turns into pixels for the
			// current density.
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = activity.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			ToastUtils.showDebug(TAG, "get status bar height fail");
			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The fallback uses the top edge of the window's visible display frame, which starts
			// below the status bar.
			statusBarHeight = frame.top;
		}
		return statusBarHeight;
	}
}
