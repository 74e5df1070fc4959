/*
 * Opens the zoomed image viewer when an album cell is tapped. It builds view parameters from the
 * adapter's preview helper and URL list, then starts the viewer with those URLs and the tapped
 * position as the start index.
 */
package com.nornetia.fo.chat.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.utility.BuilderIntent;

class ImagePreviewClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;
	final int position;

	ImagePreviewClickListener(AlbumAdapter w, int position) {
		adapter = w;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The index matches urls because buildUrls copies options in order, so the viewer opens on
		// the tapped image.
		Bundle[] params = adapter.zoomHelper.buildImageParams(adapter.activity,adapter.urls, 3);
		// 打开图片预览
		Intent intent = new BuilderIntent(adapter.activity,FoZoomedImageActivity2.class).putStringArrayListExtra("img_urls",adapter.urls).putExtra("index",position)
		        .putExtra("image_params", params);
		adapter.activity.startActivity(intent);
	}
}
