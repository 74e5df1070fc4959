/*
 * Loads the next hot-article page with the loading dialog; the request carries the ts left by the
 * last response.
 */
package com.nornetia.fo.community;

import android.view.View;

class HotArticleMoreClickListener implements View.OnClickListener {
    final CommunityMainFragment fragment;

    HotArticleMoreClickListener(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadArticles(1);
    }
}
