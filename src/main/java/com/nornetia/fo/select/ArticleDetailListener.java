/*
 * Handles the article detail response. On ReturnCode 0 it stores the article on the owning
 * activity, then binds the title, header, bottom bar and reply adapter. It then either loads
 * replies straight away or first reads the saved reading position through ArticleCacheTask, whose
 * result goes to ArticleFootprintListener. Any other code, or a null response, only shows a toast.
 */
package com.nornetia.fo.select;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleDetailListener implements com.android.volley.Response.Listener<BaseModel<BaseArticle>> {

	final SelectArticleDetailActivity owner;
	
	ArticleDetailListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResponse(BaseModel<BaseArticle> response) {
		// The progress dialog is dismissed whatever the outcome.
		if (null != owner.progressDialog) {
			owner.progressDialog.dismiss();
		}
		if (null != response) {// 服务端返回的结果
			if (response.ReturnCode == 0) {
				owner.article = response.ReturnObject;
				owner.typeCode = owner.article.ArticleTypeCode;
				if (null != owner.titleView) {
					owner.titleView.setVisibility(View.VISIBLE);
					owner.titleView.setText(owner.article.CategoryName + "精选");
				}
				owner.bindHeader();
				owner.bindBottomBar();
				owner.replyAdapter.setArticle(owner.article);
				owner.replyAdapter.notifyDataSetChanged();
				// The pending-reply flag is cleared before the popup opens, so it is acted on
				// once.
				if (owner.doReply) {
					owner.doReply = false;
					owner.showReplyPopup();
				}
				// A positive replyOffset means a reply position is already known, so replies load
				// from floorNumber; otherwise action 4 reads the stored footprint for articleId
				// first.
				if (owner.replyOffset > 0) {
					owner.loadReplies(false, owner.floorNumber, true);
				} else {
					/**
					 * 读取本地帖子进度
					 */
					new ArticleCacheTask(owner.activity, 4, new ArticleFootprintListener(this)).execute(owner.articleId);
				}
			} else {
				ToastUtils.show(owner.activity, response.Message);
			}
		} else {
			ToastUtils.show(owner.activity, owner.activity.getResources()
					.getString(R.string.unknow_error));
		}
	}

}
