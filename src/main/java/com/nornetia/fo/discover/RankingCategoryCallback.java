/*
 * Handles the ranking category reply: on success it stores and sorts the categories, rebuilds the
 * name list and loads the first category; failures show a toast.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseRankingCategory;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

class RankingCategoryCallback implements
		com.android.volley.Response.Listener<BaseModel<List<BaseRankingCategory>>> {

	final RankingListActivity activity;

	RankingCategoryCallback(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(
			BaseModel<List<BaseRankingCategory>> responseObject) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// A null response or a missing category list means no usable result, and a generic error toast is shown.
		if (responseObject == null
				|| (responseObject.ReturnCode == 0 && responseObject.ReturnObject == null)) {
			ToastUtils.showToast(activity.activity,
					activity.activity.getString(R.string.unknow_error));
		} else {
			if (responseObject.ReturnCode == 0) {
				activity.categories = responseObject.ReturnObject;

				// Sorting uses BaseRankingCategory's own ordering and happens before the names are
				// built, so categoryNames follows the sorted order.
				Collections.sort(activity.categories);

				activity.buildCategoryNames();

				// With no popup filter yet, onCategorySelected resets the index to 0 and loads the
				// ranking and my place for the first name.
				activity.onCategorySelected();
			} else {
				ToastUtils.showToast(activity.activity, responseObject.Message);
			}
		}
	}
}
