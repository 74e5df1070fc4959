/*
 * Loads emoji bitmaps from drawable resources through a static cache of weak references, so a
 * bitmap is decoded again only when it was never loaded or has since been collected; it also maps
 * screen density to a fixed emoji size.
 */
package com.nornetia.fo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quararex.common.emoji.b.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap 加载及其资源缓存管理类
 *
 */
public class BitmapUtils {
	/**
	 * Keyed by emoji key; nothing here removes entries, so a cleared reference stays until the key
	 * is loaded again and its entry replaced.
	 */
	private static Map<String, WeakReference<Bitmap>> bitmapCache = new HashMap<String, WeakReference<Bitmap>>();
	public static Bitmap getEmojiBitmap(Context context, String key) {
		WeakReference<Bitmap> bitmapRef = bitmapCache.get(key);
		Bitmap bitmap = bitmapRef != null ? bitmapRef.get() : null;
		if (bitmap == null) {
			// load bitmap from resource
			int resId = DensityUtil.getEmojiResId(context, key);
			// A zero id means no resource matches the key, so null is returned and nothing is
			// cached.
			if (resId != 0) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				bitmapCache.put(key, new WeakReference<Bitmap>(bitmap));
			}
		}
		return bitmap;
	}
	
	/**
	 * 获取Emoji小图标大小
	 */
	public static int[] getEmojiSize(Context context) {
		// Both values are always equal: 240 dpi and any unlisted density give 230, 360 gives 287
		// and 480 gives 345.
		int[] size = new int[2];
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		if (dpi == 240) { // HDPI
			size[0] = 230;
			size[1] = 230;
		} else if (dpi == 360) {
			size[0] = 287;
			size[1] = 287;
		} else if (dpi == 480) { // XXHDPI
			size[0] = 345;
			size[1] = 345;
		} else {
			size[0] = 230;
			size[1] = 230;
		}
		return size;
	}
}
