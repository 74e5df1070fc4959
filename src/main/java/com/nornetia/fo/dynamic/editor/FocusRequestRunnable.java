/*
 * Delayed step scheduled by DialogShowListener: it focuses the reply box and opens the soft
 * keyboard for it, reaching both through the listener's fragment.
 */
package com.nornetia.fo.dynamic.editor;

import com.quararex.dna.utils.KeyboardUtils;

class FocusRequestRunnable implements Runnable {
	final DialogShowListener dialogShow;

	FocusRequestRunnable(DialogShowListener dialogShow) {
		this.dialogShow = dialogShow;
	}

	@Override
	public void run() {
		dialogShow.fragment.owner.contentEdit.requestFocus();
		KeyboardUtils.showKeyboard(dialogShow.fragment.owner.context, dialogShow.fragment.owner.contentEdit);

	}
}
