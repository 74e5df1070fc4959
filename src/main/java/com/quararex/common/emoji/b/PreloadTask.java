/*
 * Runnable that loads the EMPTY_KEY category with pages of seven on whatever thread runs it,
 * filling EmojiManager's png map cache.
 */
package com.quararex.common.emoji.b;

import android.content.Context;

/**
 * 预加载表情任务
 */
final class PreloadTask implements Runnable {
	final Context context;	

	PreloadTask(Context context) {
		this.context = context;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		EmojiManager.loadEmojis(context, EmojiManager.EMPTY_KEY, EmojiManager.EMPTY_KEY, 7);
	}
}
