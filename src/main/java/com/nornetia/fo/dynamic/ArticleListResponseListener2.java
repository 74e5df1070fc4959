/*
 * Applies an article-list response to PersonalDynamicActivity. It clears the loading state, stores
 * the returned timestamp, appends any new articles and refreshes the adapter. An error code shows
 * the server message, and a null response shows a generic error. After that, the empty view is
 * shown as a header only when the adapter ends up with no rows.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleListResponseListener2 implements com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {
	final PersonalDynamicActivity owner;
	ArticleListResponseListener2(PersonalDynamicActivity p0) {
		this.owner=p0;
	}
	@Override
	public void onResponse(BaseModel<BaseArticleList> model) {
		if(owner.progressDialog != null){
			owner.progressDialog.dismiss();
		}
		owner.loadFinished = true; 
		owner.footerView.setVisibility(View.GONE);
		if(model != null) {
			if(model.ReturnCode == 0) {
				if(model.ReturnObject != null){
					owner.timestamp = model.ReturnObject.ts;
					if(model.ReturnObject.list != null && model.ReturnObject.list.size() != 0) {
						owner.articles.addAll(model.ReturnObject.list);	
					}
				}
			} else {
				ToastUtils.show(owner.activity, model.Message);
			}
			owner.adapter.notifyDataSetChanged();
		} else {
			ToastUtils.show(owner.activity, owner.activity.getString(R.string.unknow_error));
		}
		// This check runs after every branch, including a null response, so the empty view always
		// matches the adapter's final count.
		if(owner.adapter.getCount() <= 0){
			owner.listView.addHeaderView(owner.emptyView);
		}else{
			owner.listView.removeHeaderView(owner.emptyView);
		}
	}
}
