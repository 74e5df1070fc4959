/*
 * Moves CharacterDetailActivity3's ViewPager forward one page and wraps from the last page back to
 * the first.
 */
package com.nornetia.fo.discover;

import android.view.View;

class GalleryNextClickListener implements View.OnClickListener {
	CharacterDetailActivity3.Content1Holder galleryAdapter;
	CharacterDetailActivity3 activity;

	GalleryNextClickListener(CharacterDetailActivity3.Content1Holder galleryAdapter, CharacterDetailActivity3 activity) {
		this.galleryAdapter = galleryAdapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: with 3 pages and pageIndex 2, (2 + 1) % 3 gives page 0.
		activity.viewPager.setCurrentItem((activity.pageIndex + 1)
				% activity.pageViews.size());
	}
}
