/*
 * Uses onReplied's second argument as an index into the adapter's articles list. An index at or
 * past the list's size is ignored; otherwise the count change is followed by notifyDataSetChanged
 * so the row redraws.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.dynamic.ReplyDialogs;
import com.nornetia.fo.dynamic.model.BaseComment;

// Bumps the reply count of the replied article in the list
class CommentReplyCallback implements ReplyDialogs.ReplyCallback {
    CommentReplyCallback(ArticleListAdapter articleListAdapter) {
        adapter = articleListAdapter;
    }

    @Override
    public void onReplied(int i, int j, BaseComment basecomment) {
        if (adapter.articles.size() > j) {
            adapter.articles.get(j).ReplyCount = 1 + adapter.articles.get(j).ReplyCount;
            adapter.notifyDataSetChanged();
        }
    }

    final ArticleListAdapter adapter;
}
