/*
 * Handles the parsed reply of an article submission. The popup's loading state is always hidden
 * first. A successful article goes to the popup's article listener, and a failure is shown as a
 * toast.
 */
package com.nornetia.fo.dynamic.editor;

import com.android.volley.Response.Listener;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

/**
 * 文章发表监听
 */
class ArticleSubmitResponseListener implements Listener<BaseModel<BaseArticle>> {

	final ReplyPopup owner;

	ArticleSubmitResponseListener(ReplyPopup owner) {
		this.owner = owner;

	}

	@Override
	public void onResponse(BaseModel<BaseArticle> data) {
		this.owner.hideLoading();
		if (data != null) {
			// ReturnCode 0 is the only success case; any other code toasts the server's Message
			// instead.
			if (data.ReturnCode == 0) {
				if (this.owner.articleListener != null) {
					// The first argument is the fixed result type 3, followed by the returned
					// article.
					this.owner.articleListener.onResult(3, data.ReturnObject);
				}
			} else {
				ToastUtils.show(this.owner.context, data.Message);
			}
		} else {
			ToastUtils.show(this.owner.context, this.owner.context.getResources().getString(R.string.unknow_error));
		}
	}
}
