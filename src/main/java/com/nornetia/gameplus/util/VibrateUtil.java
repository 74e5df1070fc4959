package com.nornetia.gameplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;

/** 
 * @Description: (振动处理类) 
 */
public class VibrateUtil {

	public static boolean isNeedVibrate = true;
	
	/**
	 * 
	 * @Description: (震动一次) 
	 * @param  context 上下文环境
	 * @param  duration 震动时间，单位是ms
	 */
	public static void Vibrate(Context context, long duration) {
		// The flag is re-read from preferences on every call, so a value saved by setIsNeedVibrate
		// applies at once, even from another process start.
		if (getIsNeedVibrate(context)) {
			Vibrator vib = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(duration);
		}
	}

	/**
	 * 
	 * @Description: (震动一次，可自定义频率) 
	 * @param  context 上下文环境
	 * @param  pattern 震动频率及暂停周期
	 * @param  isRepeat 重复周期，如果是true，则一直重复；如果是false表示震动一次
	 */
	public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
		if (getIsNeedVibrate(context)) {
			Vibrator vib = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			// The repeat index 1 loops from the second pattern element until cancelled, so the
			// leading delay plays only once; -1 plays the pattern a single time.
			vib.vibrate(pattern, isRepeat ? 1 : -1);
		}
	}
	
	/**
	 * @Description: (设置是否需要震动) 
	 * @param context 上下文环境
	 * @param isNeedVibrate true表示振动，false表示不进行振动
	 */
  	public static void setIsNeedVibrate(Context context,boolean isNeedVibrate) {
  		VibrateUtil.isNeedVibrate = isNeedVibrate;
  		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);// 存入数据
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isNeedVibrate", VibrateUtil.isNeedVibrate);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
	}
  	
  	/**
  	 * 
  	 * @Description: (判断是否需要震动) 
  	 * @param context 上下文环境
  	 * @return 是否需要震动
  	 */
  	public static boolean getIsNeedVibrate(Context context) {
  		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);// 读取数据
  		// Defaults to true when nothing was saved, so vibration stays on until explicitly turned
  		// off; the static field is overwritten with the stored value each read.
  		isNeedVibrate = preferences.getBoolean("isNeedVibrate", true);
  		return isNeedVibrate;
	}
}
