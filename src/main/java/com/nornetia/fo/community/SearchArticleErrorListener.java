/*
 * When an article search fails, shows the result view, marks the request finished so a pull-up can
 * try again, and ends both the dialog and the pull refresh.
 */
package com.nornetia.fo.community;

import com.quararex.dna.network.ErrorCallback;

class SearchArticleErrorListener implements ErrorCallback {
	final SearchFragment parent;
	SearchArticleErrorListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		SearchFragment.showState(parent, SearchFragment.STATE_RESULT);
		parent.loaded2 = true;
		if(parent.loadingDialog != null) {
			parent.loadingDialog.dismiss();
		}
		parent.resultList.onRefreshComplete();
	}
}
