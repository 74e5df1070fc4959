/*
 * OK handler for the dialog built by ReplyDialogs.showReplyDialog. It hides the activity's
 * keyboard and posts the text to the article or dynamic reply endpoint, chosen by replyType.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.quararex.dna.utils.KeyboardUtils;

final class ReplyDialogOkListener implements View.OnClickListener {
	final Context context;
    final int replyType;
    final ReplyDialogs.ReplyCallback callback;
    final int articleId;
    final int replyId;
    final EditText contentEditText;
    final int dynamicReplyId;

    ReplyDialogOkListener(Context context, int replyType,
            ReplyDialogs.ReplyCallback callback, int articleId, int replyId,
            EditText contentEditText, int dynamicReplyId) {
        this.context = context;
        this.replyType = replyType;
        this.callback = callback;
        this.articleId = articleId;
        this.replyId = replyId;
        this.contentEditText = contentEditText;
        this.dynamicReplyId = dynamicReplyId;
    }

    @Override
    public void onClick(View v) {
        // This uses the activity-wide hide, whereas the popup listeners hide the keyboard for the
        // specific text field.
        KeyboardUtils.hideKeyboardForActivity(context);
        // For the two known types the dialog stays open here; the response listener dismisses it
        // together with the loading dialog.
        if (replyType == ReplyDialogs.TYPE_ARTICLE) {
            ReplyDialogs.sendArticleReply(context, callback, replyType, articleId, replyId, contentEditText.getText().toString());
        } else if (replyType == ReplyDialogs.TYPE_DYNAMIC) {
            ReplyDialogs.sendDynamicReply(context, callback, replyType, articleId, dynamicReplyId, replyId, contentEditText.getText().toString());
        } else {
            // Any other type sends nothing and just closes the dialog.
            if (ReplyDialogs.replyDialog != null) {
                ReplyDialogs.replyDialog.dismiss();
            }
        }
    }
}
