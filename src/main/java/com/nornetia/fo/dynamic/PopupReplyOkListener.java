/*
 * Send handler for the reply popup. It hides the keyboard, closes the popup, and posts the typed
 * text through ReplyDialogs to the article or dynamic endpoint chosen by replyType.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;

final class PopupReplyOkListener implements View.OnClickListener {
	final Context context;
    final EditText contentEditText;
    final int replyType;
    final ReplyDialogs.ReplyCallback callback;
    final int articleId;
    final int replyId;
    final int dynamicReplyId;
    
	PopupReplyOkListener(Context context, EditText contentEditText,
			int replyType, ReplyDialogs.ReplyCallback callback, int articleId, int replyId,
			int dynamicReplyId) {
		this.context = context;
		this.contentEditText = contentEditText;
		this.replyType = replyType;
		this.callback = callback;
		this.articleId = articleId;
		this.replyId = replyId;
		this.dynamicReplyId = dynamicReplyId;
	}

	@Override
	public void onClick(View v) {
        KeyboardUtils.hideKeyboard(context, contentEditText);
        // The popup closes before the request starts, so the response listeners only have the
        // loading and reply dialogs left to close.
        if (ReplyDialogs.replyPopup != null) {
            ReplyDialogs.replyPopup.dismiss();
        }
        if (replyType == ReplyDialogs.TYPE_ARTICLE) {
            ReplyDialogs.sendArticleReply(context, callback, replyType, articleId, replyId, contentEditText.getText().toString());
        } else if (replyType == ReplyDialogs.TYPE_DYNAMIC) {
            // Dynamic replies also carry dynamicReplyId, and replyId only reaches the callback.
            // Any other replyType sends nothing, though the popup is already closed.
            ReplyDialogs.sendDynamicReply(context, callback, replyType, articleId, dynamicReplyId, replyId, contentEditText.getText().toString());
        }
    }
}
