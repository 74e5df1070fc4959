/*
 * Opens the zoomed image viewer for only the tapped picture: the img_urls list holds that one URL,
 * no index is passed, and the image params come from the tapped view through a fresh
 * ImageViewerHelper.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.BuilderIntent;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {
	final int position;
	final PictureAdapter adapter;

	PictureClickListener(PictureAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(adapter.urls.get(position));
		// Built from v, the clicked view, rather than from the whole URL list as FileClickListener
		// does.
		Bundle[] params = new ImageViewerHelper().getViewImageParams(adapter.context, v,
				adapter.urls.get(position), 1);
		Intent intent = new BuilderIntent(adapter.context,
				FoZoomedImageActivity2.class)
				.putStringArrayListExtra("img_urls", urls)
				.putExtra("image_params", params);
		adapter.context.startActivity(intent);
	}

}
