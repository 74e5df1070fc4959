/*
 * Hides the editor's emoji panel on each click of the view it is attached to, the title field.
 */
package com.nornetia.fo.sharesdk;

import android.view.View;

class EmojiHideClickListener implements View.OnClickListener
{
	final DynamicSendShareSdkActivity activity;
	
	EmojiHideClickListener(DynamicSendShareSdkActivity activity){
		this.activity = activity;
	}

	/* 点击文章标题时隐藏表情panel */
	@Override
	public void onClick(View v) {	
		activity.emojiPanel.hide();
		}	
}
