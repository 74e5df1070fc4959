/*
 * Handles a failed article-list request: it hides any progress dialog and the footer, and sets
 * loadFinished so a later scroll to the end can request again.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.network.ErrorCallback;

class ArticleListErrorListener2 implements ErrorCallback {
	final PersonalDynamicActivity owner;
	ArticleListErrorListener2(PersonalDynamicActivity p0) {
		this.owner=p0;
	}
	@Override
	public void onError(com.android.volley.VolleyError error) {
		if(owner.progressDialog != null){
			owner.progressDialog.dismiss();
		}
		owner.loadFinished = true; 
		owner.footerView.setVisibility(View.GONE);
	}
}
