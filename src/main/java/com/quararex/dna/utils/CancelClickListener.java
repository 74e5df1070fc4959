/*
 * Closes the popup that PhotoPicker.showPopupWindow stored in its static field; a tap before any
 * popup was shown does nothing.
 */
package com.quararex.dna.utils;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
    CancelClickListener() {
		super();
	}
	
	@Override
	public void onClick(View v) {
		if(PhotoPicker.popupWindow != null) {
        	PhotoPicker.popupWindow.dismiss();
        }
    }
}
