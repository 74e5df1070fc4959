/*
 * Turns emoji text codes into image spans and loads emoji definitions from JSON assets. loadEmojis
 * parses a category's asset into Emoji objects, stores a cht-to-png map in emojiMapCache under
 * that category, and splits the list into pages; getEmojiPages and the background PreloadTask both
 * call it. The apply methods strip old EmojiSpan objects and then recursively attach new ones
 * wherever a pattern match has an entry in that category's map. A category therefore renders icons
 * only after it has been loaded, and the find methods read the same cache.
 */
package com.quararex.common.emoji.b;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quararex.common.emoji.model.Emoji;
import com.quararex.common.emoji.widget.EmojiSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理
 */
public class EmojiManager {

	public static final boolean FLAG_ENABLED = false;
	public static final String EMPTY_KEY = "";
	
	public static final String ICON_DIR_FORMAT = "%s_icons";

	/** 缓存表情列表 */
	private static Map<String, List<List<Emoji>>> categoryCache = new HashMap<String, List<List<Emoji>>>();
	
	/** 缓存表情Map({cht:png}) */
	private static Map<String, Map<String, String>> emojiMapCache = new HashMap<String, Map<String, String>>();

	/**
	 * 显示表情
	 * 
	 * @param context
	 * @param spannable
	 * @param category
	 * @param iconWidth
	 * @param iconHeight
	 * @param verticalPadding
	 * @param fromIndex
	 * @param toIndex
	 * @param isAsyn
	 */
	public static void applyExpressions(Context context, Spannable spannable, String category, int iconWidth, int iconHeight, int verticalPadding, int fromIndex, int toIndex,
	        boolean isAsyn) {
		// An asynchronous request returns at once and leaves the spannable unchanged.
		if (isAsyn)
			return;
		
		// 先移除之前添加的
		EmojiSpan[] emojis = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
		// Existing EmojiSpan objects are removed first so that reapplying does not stack a second
		// span over the same text.
		for (int i = 0; i < emojis.length; i++)
			spannable.removeSpan(emojis[i]);

		Pattern pattern = Pattern.compile(EMPTY_KEY, Pattern.CASE_INSENSITIVE);
		try {
			// Any exception is logged, and the text keeps whatever spans were set before it
			// occurred.
			replaceExpressions(context, spannable, pattern, category, iconWidth, iconHeight, verticalPadding, fromIndex, toIndex);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
	}

	/**
	 * 替换字符为表情
	 * 
	 * @param context
	 * @param spannable
	 * @param pattern
	 * @param category
	 * @param iconWidth
	 * @param iconHeight
	 * @param verticalPadding
	 * @param fromIndex
	 * @param toIndex
	 * @throws Exception
	 */
	private static void replaceExpressions(Context context, Spannable spannable, Pattern pattern, String category, int iconWidth, int iconHeight, int verticalPadding,
	        int fromIndex, int toIndex) throws Exception {
		// An unloaded category uses an empty map, so no match has a png and nothing is replaced.
		Map<String, String> pngMap = emojiMapCache.get(category);
		if (pngMap == null) {
			pngMap = new HashMap<String, String>();
		}
		
		Matcher matcher = pattern.matcher(spannable);
		// Each call attaches at most one span, on the first match that starts at or after
		// fromIndex and has a png. It then recurses from that match's end and stops its own loop.
		// For example, with codes at 0 and 10, this call spans the first, and the nested call,
		// starting at its end, spans the second. Recursion depth grows with the number of replaced
		// codes.
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < fromIndex) {
				continue;
			}

			String value = pngMap.get(key);
			if (TextUtils.isEmpty(value)) {
				continue;
			}

			int matchstart = matcher.start();
			int matchend = matchstart + key.length();

			spannable.setSpan(new EmojiSpan(context, category, value, iconWidth, iconHeight, verticalPadding), matchstart, matchend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Recursion stops at the end of the text; toIndex is only passed on.
			if (matchend < spannable.length()) {
				replaceExpressions(context, spannable, pattern, category, iconWidth, iconHeight, verticalPadding, matchend, toIndex);
			}
			
			break;
		}
	}
	

	/**
	 * 显示表情
	 * 
	 * @param context
	 * @param editText
	 * @param spannable
	 * @param category
	 * @param iconWidth
	 * @param iconHeight
	 * @param verticalPadding
	 * @param fromIndex
	 * @param toIndex
	 * @param isAsyn
	 */
	public static void applyExpressionsWithCursor(Context context, EditText editText, Spannable spannable, String category, int iconWidth, int iconHeight, int verticalPadding,
	        int fromIndex, int toIndex, boolean isAsyn) {
		// Same flow as applyExpressions, except that the EditText's cursor is adjusted as spans
		// are added.
		if (isAsyn)
			return;
		// 先移除之前添加的
		EmojiSpan[] emojis = spannable.getSpans(0, spannable.length(), EmojiSpan.class);
		for (int i = 0; i < emojis.length; i++)
			spannable.removeSpan(emojis[i]);

		Pattern pattern = Pattern.compile(EMPTY_KEY, Pattern.CASE_INSENSITIVE);
		try {
			replaceExpressionsWithCursor(context, editText, spannable, pattern, category, iconWidth, iconHeight, verticalPadding, fromIndex, toIndex);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
	}

	/**
	 * 替换字符为表情
	 * 
	 * @param context
	 * @param editText
	 * @param spannable
	 * @param pattern
	 * @param category
	 * @param iconWidth
	 * @param iconHeight
	 * @param verticalPadding
	 * @param fromIndex
	 * @param toIndex
	 * @throws Exception
	 */
	private static void replaceExpressionsWithCursor(Context context, EditText editText, Spannable spannable, Pattern pattern, String category, int iconWidth, int iconHeight,
	        int verticalPadding, int fromIndex, int toIndex) throws Exception {
		Map<String, String> pngMap = emojiMapCache.get(category);
		if (pngMap == null) {
			pngMap = new HashMap<String, String>();
		}

		Matcher matcher = pattern.matcher(spannable);
		while (matcher.find()) {
			String key = matcher.group();
			if (matcher.start() < fromIndex) {
				continue;
			}


			String value = pngMap.get(key);
			if (TextUtils.isEmpty(value)) {
				continue;
			}

			int matchstart = matcher.start();
			int matchend = matchstart + key.length();

			EmojiSpan span=new EmojiSpan(context, category, value, iconWidth, iconHeight, verticalPadding);
			spannable.setSpan(span, matchstart,
			        matchend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


			// 设置光标位置
			int selection = editText.getSelectionEnd();
	        int start = spannable.getSpanStart(span);
	        int end = spannable.getSpanEnd(span);
	        // A cursor strictly inside the new span moves one place right, so a span of 3..7 with
	        // the cursor at 5 moves it to 6. Errors from setSelection are printed and ignored.
	        if(selection>start&&selection<end) {
	        	try {
			        editText.setSelection(selection+1);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }

			// Unlike replaceExpressions, recursion here is bounded by toIndex rather than by the
			// text length.
			if (matchend < toIndex) {
				replaceExpressionsWithCursor(context, editText, spannable, pattern, category, iconWidth, iconHeight, verticalPadding, matchend, toIndex);
			}

			
			break;
		}
	}

	
	/**
	 * 从cache中的缓存找到匹配的cht的图标文件名
	 * @param category
	 * @param cht
	 * @return
	 */
	public static String findPngByCht(String category, String cht) {
		// Returns null when the category has not been loaded; otherwise returns the map's value,
		// which may itself be null.
		Map<String, String> pngMap = emojiMapCache.get(category);
		if (pngMap != null) {
			return pngMap.get(cht);
		}
		
		return null;
	}
	
	
	/**
	 * 遍历所有缓存中的表情，找到cht的所对应的图标文件名
	 * @param cht
	 * @return
	 */
	public static String findPngAcrossCategories(String cht) {
		String png = null;
		// Categories are searched in HashMap order, and the first non-empty png wins. If none is
		// found, the value from the last map checked is returned, which may be null or empty.
		for (Map<String, String> pngs : emojiMapCache.values()) {
			if (pngs != null) {
				png = pngs.get(cht);
				if (png != null && png.length() > 0) {
					return png;
				}
			}
		}
		
		return png;
	}
	
	/**
	 * 获取按页分组的表情列表
	 * 
	 * @param context
	 * @param category
	 * @param count
	 * @return
	 */
	public static List<List<Emoji>> getEmojiPages(Context context, String category, int count) {
		// The category name serves as both the cache key and the asset file name when loading.
		List<List<Emoji>> pages = categoryCache.get(category);
		if (pages == null) {
			pages = loadEmojis(context, category, category, count);
		}

		return pages;
	}

	/**
	 * 异步预加载表情
	 * 
	 * @param context
	 */
	public static void preloadEmojis(Context context) {
		// Each call starts a new thread. Loading fills emojiMapCache, and the returned pages are
		// discarded.
		new Thread(new PreloadTask(context)).start();
	}

	/**
	 * 加载表情
	 * 
	 * @param context
	 * @param category
	 * @param fileName
	 * @param count
	 * @return
	 */
	static List<List<Emoji>> loadEmojis(Context context, String category, String fileName, int count) {
		// The result stays empty when the file name contains "/sdcard/", when the asset holds no
		// emojis, or when loading fails.
		List<List<Emoji>> categories = new ArrayList<List<Emoji>>();
		InputStream is = null;
		try {
			// 本地加载
			if (!fileName.contains("/sdcard/")) {
				is = context.getAssets().open(fileName);
				Type type = new EmojiListType().getType();
				List<Emoji> emojis = parseJson(context, type, is);
				if (emojis != null && emojis.size() > 0) {
					Map<String, String> pngMap = new HashMap<String, String>();
					for (Emoji emoji : emojis) {
						if (emoji != null) {
							// When cht values are duplicated, the png of the last such emoji in
							// the list is kept.
							pngMap.put(emoji.getCht(), emoji.getPng());
						}
					}
					
					// The map is cached before paging, so it stays cached even if paging then
					// fails, for example when count is zero and the division throws.
					emojiMapCache.put(category, pngMap);
					
					// The page count is the ceiling of size over count: 50 emojis with count 20
					// give 3 pages of 20, 20 and 10.
					int pageCount = emojis.size() % count == 0 ?
							emojis.size() / count : (emojis.size() / count + 1);
					for (int i = 0; i < pageCount; i++) {
						categories.add(getPage(emojis, count, i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return categories;
	}

	/**
	 * 解析json文件
	 * 
	 * @param context
	 * @param type
	 * @param is
	 * @return
	 */
	public static <T> T parseJson(Context context, Type type, InputStream is) {
		T result = null;
		try {
			// Lines are joined without separators, using the platform default charset. The stream
			// is left open for the caller to close.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader((is)));
			String line = null;
			StringBuffer sb = new StringBuffer();

			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			Gson gson = new Gson();
			// The cast to T is unchecked, and any read or parse exception is printed and yields
			// null.
			result = gson.fromJson(sb.toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 按页获取列表
	 * 
	 * @param emojis
	 * @param count
	 * @param index
	 * @return
	 */
	private static List<Emoji> getPage(List<Emoji> emojis, int count, int index) {
		// Page index 2 with count 20 over 50 emojis covers positions 40 to 50, with the end
		// clamped to the list size.
		int from = index * count;
		int to = from + count;
		if (to > emojis.size()) {
			to = emojis.size();
		}

		List<Emoji> result = new ArrayList<Emoji>();
		result.addAll(emojis.subList(from, to));

		return result;
	}
}
