/*
 * Turns a choice from the footer popup built in PhotoPicker.showPickerDialog into a launch: index
 * 0 starts the camera, 1 the gallery, any other index does nothing.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;

final class PhotoPickerListener implements GlobalPopup.OnItemSelectedListener {
	/**
	 * Cast to Activity on each selection; showPickerDialog only creates this listener for an
	 * Activity.
	 */
	final Context context;

	PhotoPickerListener(Context context) {
		this.context = context;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			// 拍照
			PhotoPicker.startCamera((Activity) context);
		} else if (index == 1) {
			//从图片库中选择
			PhotoPicker.startGallery((Activity) context);
		}
	}
}
