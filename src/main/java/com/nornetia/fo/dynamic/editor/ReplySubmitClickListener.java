/*
 * Fragment-side send handler: it copies the editor text into the owner's content, then hides the
 * keyboard and submits.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * 点击发送评论
 */
class ReplySubmitClickListener implements OnClickListener {

	final ReplyPopupFragment owner;

	ReplySubmitClickListener(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.owner.content = this.owner.owner.contentEdit.getText().toString();
		// With one or more pictures the length check is skipped; text-only content is submitted
		// only when checkContentLength() returns true, otherwise nothing happens here.
		if (this.owner.owner.picPaths.size() > 0) {
			// 隐藏键盘
			KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
			this.owner.owner.submit();
		} else {
			// 检查内容长度
			if (this.owner.owner.checkContentLength()) {
				// 隐藏键盘
				KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
				this.owner.owner.submit();
			}
		}
	}

}
