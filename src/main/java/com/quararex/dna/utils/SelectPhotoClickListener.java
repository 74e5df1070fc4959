/*
 * Opens the gallery picker for the stored Activity, then closes the shared PhotoPicker popup; the
 * popup closes even when startGallery returns false.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.view.View;

final class SelectPhotoClickListener implements View.OnClickListener {
	final Activity activity;
	
    SelectPhotoClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        PhotoPicker.startGallery(activity);
        if(PhotoPicker.popupWindow != null) {
        	PhotoPicker.popupWindow.dismiss();
        }
    }
}
