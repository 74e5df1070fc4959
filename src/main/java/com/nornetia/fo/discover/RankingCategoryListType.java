/*
 * Subclassing TypeToken keeps the generic type BaseModel<List<BaseRankingCategory>> so
 * loadCategories can have the reply parsed into a category list.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseRankingCategory;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class RankingCategoryListType extends TypeToken<BaseModel<List<BaseRankingCategory>>> {

	final RankingListActivity activity;

	RankingCategoryListType(RankingListActivity activity) {
		this.activity = activity;
	}
}
