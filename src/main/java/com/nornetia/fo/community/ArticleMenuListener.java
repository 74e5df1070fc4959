/*
 * Dispatches share-menu item ids for the current article, and does nothing while the article is
 * null. Copying the link needs no login. Report, delete and collect need a logged-in user;
 * otherwise the user is sent to login.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.utils.ShareHelper;
import com.quararex.dna.utils.ClipboardUtils;
import com.quararex.dna.utils.LoginUtils;

class ArticleMenuListener implements ShareHelper.ShareCallback {
    final ArticleDetailActivity activity;

    ArticleMenuListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String id, boolean success) {
        if (null != activity.article) {
            if ("copy_link".equals(id)) {
                ClipboardUtils.copyWithMessage(activity.activity, activity.article.HyperLink, "文章链接已经复制到剪贴板");
            } else if (LoginUtils.isLoggedIn(activity.activity)) {
                if ("report".equals(id)) {
                    ReportDialogs.showReportDialog(activity.activity, 1, activity.article.ArticleId + "",
                            -1, null);
                } else if ("delete".equals(id)) {
                    activity.confirmDelete();
                } else if ("collect".equals(id)) {
                    // Collect toggles: an article already in favourites is un-collected, and any
                    // other article is collected.
                    if (activity.article.IsFavorite) {
                        activity.cancelCollect(activity.article.ArticleId);
                    } else {
                        activity.collect(activity.article.ArticleId);
                    }
                }
            } else {
                activity.goLogin();
            }
        }
    }
}
