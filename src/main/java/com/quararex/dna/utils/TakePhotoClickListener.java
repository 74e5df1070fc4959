/*
 * Starts the camera from the popup's camera button, then closes the shared PhotoPicker popup.
 * Without a mounted SD card it shows a toast and returns early, leaving the popup open; otherwise
 * the popup closes even if startCamera fails.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.view.View;

import com.quararex.dna.R;

final class TakePhotoClickListener implements View.OnClickListener {
	final Activity activity;
	
    TakePhotoClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        if (!DeviceUtils.isSdCardMounted()) {
        	ToastUtils.showToast(activity, R.string.sdcard_no_avaiable);
            return;
        }
        PhotoPicker.startCamera(activity);
        if(PhotoPicker.popupWindow != null) {
        	PhotoPicker.popupWindow.dismiss();
        }
    }
}
