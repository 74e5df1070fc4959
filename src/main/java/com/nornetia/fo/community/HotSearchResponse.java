/*
 * Receives the hot search word list: it dismisses the loading dialog and, on ReturnCode 0 with a
 * non-null list, replaces hotSearchWords and redraws the hot view.
 */
package com.nornetia.fo.community;

import com.quararex.dna.model2.BaseModel;

import java.util.List;

class HotSearchResponse implements com.android.volley.Response.Listener<BaseModel<List<String>>> {
	final SearchFragment parent;
	HotSearchResponse(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(BaseModel<List<String>> model) {
		if(parent.loadingDialog != null) {
			parent.loadingDialog.dismiss();
		}
		if(model != null) {
			if(model.ReturnCode == 0) {
				if(model.ReturnObject != null) {
					parent.hotSearchWords.clear();
					parent.hotSearchWords.addAll(model.ReturnObject);
					// force is true so that an empty word list does not trigger another
					// loadHotSearch request.
					parent.refreshHotSearch(true);
				}
			}
		}
	}
}
