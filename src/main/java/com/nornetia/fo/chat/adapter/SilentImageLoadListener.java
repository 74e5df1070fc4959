/*
 * Image loading listener whose completion callback is left empty, so a finished load adds no
 * handling beyond the image loader's own.
 */
package com.nornetia.fo.chat.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SilentImageLoadListener extends SimpleImageLoadingListener {
	final ChatMessageAdapter adapter;

	SilentImageLoadListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		//跳过默认处理内容
	}

}
