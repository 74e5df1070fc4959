/*
 * Text watcher for the fragment that enables the owner's send button unless the trimmed text is
 * empty and no picture is picked.
 */
package com.nornetia.fo.dynamic.editor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本内容编辑框事件监听
 */
class ReplyInputWatcher implements TextWatcher {

	final ReplyPopupFragment owner;

	ReplyInputWatcher(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String editContent = s.toString().trim();
		// Checked on every change, so typing one non-space character enables the button and
		// deleting it disables it again while picPaths is empty.
		if ((editContent == null || editContent.equals("")) && this.owner.owner.picPaths.size() == 0) {
			this.owner.owner.okButton.setEnabled(false);
		} else {
			this.owner.owner.okButton.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
