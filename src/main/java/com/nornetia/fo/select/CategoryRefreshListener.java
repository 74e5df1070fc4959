/*
 * Pull-to-refresh listener for the category retry list: pulling down requests the category list
 * again, and pulling up does nothing. The fragment enables only pull-down anyway.
 */
package com.nornetia.fo.select;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新精选板块
 *
 */
class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ArticleSelectFragment owner;

    CategoryRefreshListener(ArticleSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadCategories(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
