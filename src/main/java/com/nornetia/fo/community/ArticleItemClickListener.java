/*
 * Opens the detail screen for a tapped hot article. It reads the article from the fragment's
 * shared articles list by tap position, then passes its id, category code and name, type code and
 * the position as intent extras.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.utility.BuilderIntent;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityMainFragment fragment;

    ArticleItemClickListener(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions at or past the list size start nothing; with 3 articles, a tap reported at
        // position 3 is ignored.
        if (fragment.articles.size() > i) {
            BaseArticle article = (BaseArticle) fragment.articles.get(i);
            BuilderIntent builderintent = (new BuilderIntent(fragment.activity, ArticleDetailActivity.class))
                    .extra("article_id", article.ArticleId)
                    .extra("category_id", article.ArticleCategoryCode)
                    .extra("category_name", article.CategoryName)
                    .extra("type_code", article.ArticleTypeCode)
                    .extra("position", i);
            fragment.activity.startActivity(builderintent);
        }
    }
}
