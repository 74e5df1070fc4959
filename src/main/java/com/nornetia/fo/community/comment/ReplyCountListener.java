/*
 * After a reply is posted, adds one to the reply count of the article at the given position and
 * refreshes the list; positions at or past the end of the list are ignored.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.dynamic.ReplyDialogs;
import com.nornetia.fo.dynamic.model.BaseComment;

class ReplyCountListener implements ReplyDialogs.ReplyCallback {

    final ArticleListAdapter3 adapter;

    ReplyCountListener(ArticleListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReplied(int recordId, int position, BaseComment comment) {
        if (adapter.articles.size() > position) {
            adapter.articles.get(position).ReplyCount += 1;
            adapter.notifyDataSetChanged();
        }
        
        
    }

}
