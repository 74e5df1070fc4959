/*
 * Handles the server answer to an article reply. It closes the loading and reply dialogs shared
 * through ReplyDialogs and toasts the server message. On ReturnCode 0 it hands the returned
 * comment to the caller's ReplyCallback.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

final class ArticleReplyListener implements com.android.volley.Response.Listener<BaseModel<BaseComment>> {
	
	final Context context;
    final ReplyDialogs.ReplyCallback callback;
    final int replyType;
    final int replyId;
    
	ArticleReplyListener(Context context, ReplyDialogs.ReplyCallback callback,
			int replyType, int replyId) {
		this.context = context;
		this.callback = callback;
		this.replyType = replyType;
		this.replyId = replyId;
	}

	@Override
	public void onResponse(BaseModel<BaseComment> result) {
        // Both shared dialogs are dismissed first, whatever the outcome, so neither stays open
        // after a failure or an empty answer.
        if (ReplyDialogs.loadingDialog != null) {
            ReplyDialogs.loadingDialog.dismiss();
        }
        if(ReplyDialogs.replyDialog != null){
            ReplyDialogs.replyDialog.dismiss();
        }
        if (result != null) {
            ToastUtils.show(context, result.Message);
            // Only code 0 reaches the callback, and any other code just shows the message;
            // replyType and replyId are echoed from the request, not read from the response.
            if (result.ReturnCode == 0) {
            	BaseComment replyComment = result.ReturnObject;
                if (callback != null) {
                    callback.onReplied(replyType, replyId, replyComment);
                }
            }
        }else{
            // A null result gets the generic error text and no callback.
            ToastUtils.show(context, context.getString(R.string.unknow_error));
        }
    }
}
