/*
 * Hides the editor's emoji panel whenever the article body field gains focus; losing focus leaves
 * the panel as it is.
 */
package com.nornetia.fo.sharesdk;

import android.view.View;

class EmojiFocusListener implements View.OnFocusChangeListener
{
	final DynamicSendShareSdkActivity activity;
	
	EmojiFocusListener(DynamicSendShareSdkActivity activity){
		this.activity = activity;
	}

	/* 文章正文获得焦点时隐藏表情panel */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {			
		if(hasFocus){
			activity.emojiPanel.hide();
		}
	}
	
}
