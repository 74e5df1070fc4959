/*
 * Turns a tap on a background image into activity.updateBackgroundImg with that image's URL.
 */
package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.dynamic.model.BaseBackgroundImg;

/**
 * Listener that handles selections on the Background list.
 * 
 */
class BackgroundImgsItemClickListener implements AdapterView.OnItemClickListener {
	
	final BackgroundImgsActivity activity;
	
	BackgroundImgsItemClickListener(BackgroundImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The row id, not position, indexes imgs; ids past the end are skipped, so id 5 with five
		// images does nothing.
		if (activity.imgs.size() > id) {
			final BaseBackgroundImg img = activity.imgs.get((int)id);
			activity.updateBackgroundImg(img.imgurl);
		}
	}
}
