/*
 * Opens the detail screen for a tapped article, passing its id, category code and name, type code
 * and the list position as intent extras.
 */
package com.nornetia.fo.select;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.utility.BuilderIntent;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListFragment fragment;

    ArticleItemClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes into articles; ids at or above the list size, such
        // as 5 with five articles, are ignored.
        if (fragment.articles.size() > id) {
            BaseArticle article = fragment.articles.get((int) id);
            BuilderIntent intent = new BuilderIntent(fragment.activity, SelectArticleDetailActivity.class);
            intent.put("article_id", article.ArticleId).put("category_id", article.ArticleCategoryCode)
                    .put("category_name", article.CategoryName).put("type_code", article.ArticleTypeCode)
                    .put("position", position);
            fragment.self.startActivity(intent);
        }
    }
}
