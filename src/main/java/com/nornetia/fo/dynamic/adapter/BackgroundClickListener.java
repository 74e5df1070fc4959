/*
 * Makes the background grid single-select: a tap flips the tapped item's checked flag, clears
 * every other item and calls notifyDataSetChanged so getView redraws the check marks; tapping a
 * checked item leaves none checked.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.model.BaseBackgroundImg;

class BackgroundClickListener implements View.OnClickListener {
	final int position;
	final BackgroundAdapter adapter;

	BackgroundClickListener(BackgroundAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		for (int i = 0; i < adapter.backgrounds.size(); i++) {
			if (i == position) {
				adapter.backgrounds.get(i).checked = !adapter.backgrounds.get(i).checked;
			} else {
				adapter.backgrounds.get(i).checked = false;
			}
		}
		adapter.notifyDataSetChanged();
	}

}
