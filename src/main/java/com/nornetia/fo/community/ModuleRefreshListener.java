/*
 * Pull-to-refresh resets timestamp to 0, so the first hot-article page is fetched and cached
 * again, and then reloads the sections; mode 6 shows no dialog.
 */
package com.nornetia.fo.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ModuleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CommunityMainFragment fragment;

    ModuleRefreshListener(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> ptrbase) {
        fragment.timestamp = 0;
        fragment.loadArticles(6);
        fragment.loadSections(true);
    }
}
