/*
 * Long-click handler that shows a copy menu for the pressed view, which must be a TextView.
 * Returning false leaves the long click unconsumed.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.quararex.dna.utils.ClipboardUtils;

/** 复制文字长按监听事件 */
class CopyTextLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;

	CopyTextLongClickListener(ChatMessageAdapter w) {
		adapter = w;
	}

	@Override
	public boolean onLongClick(View v) {
		ClipboardUtils.showCopyMenu((TextView) v);
		return false;
	}
}
