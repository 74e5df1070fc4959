/*
 * Hides the sending activity's emoji panel when the editor view gains focus; losing focus leaves
 * the panel as it is.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class EditorFocusListener implements View.OnFocusChangeListener {
	
	final DynamicSendActivity activity;
	
	EditorFocusListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.emojiPanel.hide();
		}
	}
}
