/*
 * Opens the post editor for the board picked in the dialog, starting it for a result with
 * REQUEST_CODE_SEND_ARTICLE.
 */
package com.nornetia.fo.select;

import android.content.Intent;

import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.dynamic.DynamicSendActivity;

import java.util.ArrayList;
import java.util.List;

class BoardPickListener implements com.common.ui.dialog.PickerDialog.OnPickListener {
    final ArticleListFragment fragment;
    /**
     * categories holds the displayed names and categoryList the matching category models, in the
     * same order.
     */
    final ArrayList categories;
    final List categoryList;

    BoardPickListener(ArticleListFragment fragment, ArrayList categories, List categoryList) {
        this.fragment = fragment;
        this.categories = categories;
        this.categoryList = categoryList;
    }

    @Override
    public void onPick(int which, ArrayList<String> list, String item) {
        // The index is checked against the name list, then used on the model list. For example,
        // picking the third name sends the third category's code as category_code.
        if (which < categories.size()) {
            int code = ((BaseArticleCategory) categoryList.get(which)).CategoryCode;
            Intent intent = new Intent(fragment.activity, DynamicSendActivity.class);
            intent.putExtra("category_code", code);
            fragment.self.startActivityForResult(intent, ArticleListFragment.REQUEST_CODE_SEND_ARTICLE);
        }
    }
}
