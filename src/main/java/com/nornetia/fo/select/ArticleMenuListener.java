/*
 * Dispatches share-menu actions for the loaded article. copy_link works without login. Every other
 * action requires login and then shows the report dialog, asks to confirm deletion, or toggles the
 * favourite state.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.utils.ShareHelper.ShareCallback;
import com.quararex.dna.utils.ClipboardUtils;
import com.quararex.dna.utils.LoginUtils;

/**
 * 分享菜单操作的监听
 */
class ArticleMenuListener implements ShareCallback {

	final SelectArticleDetailActivity owner;

	ArticleMenuListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String action, boolean success) {
		// Every action is ignored until the article detail has loaded.
		if (owner.article == null) {
			return;
		}
		if ("copy_link".equals(action)) {
			ClipboardUtils.copyWithMessage(owner.activity,
					owner.article.HyperLink, "文章链接已经复制到剪贴板");
			return;
		}
		// 非复制链接功能，必须登录
		if (!LoginUtils.isLoggedIn(owner.activity)) {
			owner.promptLogin();
			return;
		}
		if ("report".equals(action)) {
			// The report dialog gets the article id converted to a string.
			ReportDialogs.showReportDialog(owner.activity,
					1, owner.article.ArticleId + "",
					-1, null);
		} else if ("delete".equals(action)) {
			owner.confirmDeleteArticle();
		} else if ("collect".equals(action)) {
			// collect toggles the state: a favourited article goes to cancelPraiseReply and any
			// other to praiseReply, both with the article id.
			if (owner.article.IsFavorite) {
				owner.cancelPraiseReply(owner.article.ArticleId);
			} else {
				owner.praiseReply(owner.article.ArticleId);
			}
		}
	}

}
