package com.quararex.common.emoji.b;

/**
 * 定义尺寸
 */
public class EmojiDimens {
	/** 大尺寸图标比例 */
	public static final float ICON_SCALE_LARGE = 0.30666667F;

	/** 中等尺寸图标比例 */
	public static final float ICON_SCALE_MEDIUM = 0.24F;

	/** 小尺寸图标比例 */
	public static final float ICON_SCALE_SMALL = 0.06666667F;
}
