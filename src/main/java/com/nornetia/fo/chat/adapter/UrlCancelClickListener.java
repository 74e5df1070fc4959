/*
 * Tap handler that opens the adapter's image viewer for its fixed URL with quality -1, where the
 * other URL listeners pass 9.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

/**
 * 图片的 onclick 监听器（质量参数为 -1）
 * 
 */
class UrlCancelClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String url;

	UrlCancelClickListener(ChatMessageAdapter w, String url) {
		adapter = w;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		adapter.openImageViewer(v, url, -1);
	}
}
