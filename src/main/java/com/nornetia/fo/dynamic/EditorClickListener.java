/*
 * Click listener that hides the sending activity's emoji panel each time the editor view is
 * clicked.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
	
	final DynamicSendActivity activity;
	
	EditorClickListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.emojiPanel.hide();
	}
	
}
