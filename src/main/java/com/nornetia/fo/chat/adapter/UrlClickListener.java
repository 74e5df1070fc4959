/*
 * Tap handler that opens the adapter's image viewer for its fixed URL, passing the tapped view and
 * quality 9.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

/**
 * 图片的 onclick 监听器
 * 
 */
class UrlClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String url;

	UrlClickListener(ChatMessageAdapter w, String url) {
		adapter = w;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		adapter.openImageViewer(v, url, 9);
	}
}
