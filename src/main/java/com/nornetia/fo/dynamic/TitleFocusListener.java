/*
 * Hides the sending activity's emoji panel when the watched view gains focus; a loss of focus is
 * ignored.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class TitleFocusListener implements View.OnFocusChangeListener {
	
	final DynamicSendActivity activity;
	
	TitleFocusListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.emojiPanel.hide();
		}
	}
}
