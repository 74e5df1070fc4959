/*
 * Handles a tap on a section row. It remembers the tapped category in the fragment, starts a
 * read-count cache load, and opens the section's article list with its section code and name.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.community.cache.ArticleCacheManager;
import com.quararex.dna.utility.BuilderIntent;

class ModuleItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityMainFragment fragment;

    ModuleItemClickListener(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This uses the id, not the position, because position also counts the header rows
        // above the categories.
        if (fragment.categories != null && id >= 0 && fragment.categories.size() > id) {
            // selectedCategory is set before the cache load, because the fragment's onResult
            // action 9 reads it to raise that section's stored count and then clears it.
            fragment.selectedCategory = (BaseArticleCategory) fragment.categories.get((int) id);
            ArticleCacheManager.loadArticleCache(fragment.activity, fragment);
            (new BuilderIntent(fragment.activity, ModuleArticleListActivity.class))
                    .extra("section_code", fragment.selectedCategory.SectionCode)
                    .extra("category_name", fragment.selectedCategory.CategoryName)
                    .start();
        }
    }
}
