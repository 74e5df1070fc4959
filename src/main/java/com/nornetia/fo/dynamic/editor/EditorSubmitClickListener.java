/*
 * Send-button handler for the popup: it stores the current editor text in content, then hides the
 * keyboard and submits.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * 点击发送评论
 */
class EditorSubmitClickListener implements OnClickListener {

	final ReplyPopup owner;

	EditorSubmitClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.content = this.owner.contentEdit.getText().toString();
		// A post with at least one picture is sent without the length check; text-only posts are
		// sent only when checkContentLength() returns true.
		if (this.owner.picPaths.size() > 0) {
			// 隐藏键盘
			KeyboardUtils.hideKeyboard(this.owner.context, this.owner.contentEdit);
			this.owner.submit();
		} else {
			// 检查内容长度
			if (this.owner.checkContentLength()) {
				// 隐藏键盘
				KeyboardUtils.hideKeyboard(this.owner.context, this.owner.contentEdit);
				this.owner.submit();
			}
		}
	}

}
