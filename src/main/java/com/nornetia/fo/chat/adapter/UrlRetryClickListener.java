/*
 * Tap handler that does the same as UrlClickListener: it opens the adapter's image viewer for the
 * stored URL with quality 9.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

class UrlRetryClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String url;

	UrlRetryClickListener(ChatMessageAdapter w, String url) {
		adapter = w;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		adapter.openImageViewer(v, url, 9);
	}
}
