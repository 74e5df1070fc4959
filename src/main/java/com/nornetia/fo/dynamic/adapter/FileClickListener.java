/*
 * Opens the zoomed image viewer when a file thumbnail is tapped, passing every file URL as
 * img_urls, the tapped position as index, and per-image params from the adapter's shared
 * imageViewerHelper as image_params.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.utility.BuilderIntent;

class FileClickListener implements View.OnClickListener {
	final int position;
	final FileAdapter adapter;

	FileClickListener(FileAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Bundle[] params = adapter.imageViewerHelper.getImageParams(adapter.context,
				adapter.urls, 1);
		Intent intent = new BuilderIntent(adapter.context,
				FoZoomedImageActivity2.class)
				.putStringArrayListExtra("img_urls", adapter.urls)
				.putExtra("index", position).putExtra("image_params", params);
		adapter.context.startActivity(intent);
	}

}
