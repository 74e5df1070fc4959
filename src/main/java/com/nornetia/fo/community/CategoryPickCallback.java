/*
 * Turns a pick in the category dialog into opening the post editor for that category, with the
 * result returned to the article list fragment.
 */
package com.nornetia.fo.community;

import android.content.Intent;

import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.dynamic.DynamicSendActivity;

import java.util.ArrayList;
import java.util.List;

class CategoryPickCallback implements com.common.ui.dialog.PickerDialog.OnPickListener {

	final ArticleListFragment owner;
	/**
	 * Raw lists built in matching order by showCategoryPicker, so an index into the names is also
	 * an index into the categories.
	 */
	final ArrayList categoryNames;
	final List categories;
	
	CategoryPickCallback(ArticleListFragment fragment, ArrayList names, List categoryList) {
		this.owner = fragment;
		this.categoryNames = names;
		this.categories = categoryList;
	}
	
	@Override
	public void onPick(int position, ArrayList<String> items, String text) {
		// The bounds check uses the names list; both lists have the same size when
		// showCategoryPicker builds them.
		if(position < categoryNames.size()) {
			int code = ((BaseArticleCategory)categories.get(position)).CategoryCode;
		
			// 跳转到发帖页面
			Intent intent = new Intent(owner.activity, DynamicSendActivity.class);
			intent.putExtra("category_code", code);
			// REQUEST_SEND_ARTICLE makes the fragment's onActivityResult reload the first page on
			// success.
			owner.self.startActivityForResult(intent, owner.REQUEST_SEND_ARTICLE);
		}
	}

}
