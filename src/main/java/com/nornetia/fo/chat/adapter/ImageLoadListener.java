/*
 * Image loading listener tied to a chat message adapter. On failure it only passes the call to the
 * default SimpleImageLoadingListener handling, and every other callback keeps the default
 * behaviour.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载（下载）监听器
 * 
 */
class ImageLoadListener extends SimpleImageLoadingListener {
	final ChatMessageAdapter adapter;

	ImageLoadListener(ChatMessageAdapter w) {
		adapter = w;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
	}

}
