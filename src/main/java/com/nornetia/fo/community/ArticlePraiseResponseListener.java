/*
 * Joins the names of the users who praised the article and shows them in the header's praise text.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ArticlePraiseResponseListener implements com.android.volley.Response.Listener<BaseModel<List<BaseArticlePraise>>> {

	final ArticleDetailActivity activity;
	
	ArticlePraiseResponseListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(BaseModel<List<BaseArticlePraise>> response) {
		// Only a response with ReturnCode 0 and a non-empty list changes the text. Any other
		// response leaves the previous text in place.
		if (response != null && response.ReturnCode == 0 && response.ReturnObject != null && response.ReturnObject.size() > 0) {
			StringBuffer b = new StringBuffer();
			for (BaseArticlePraise praise : response.ReturnObject) {
				if (praise.UserInfo != null && praise.UserInfo.UserName != null)
					b.append(praise.UserInfo.UserName).append("、");
			}
			
			// Each name is followed by a separator, so the last character is removed: names A and
			// B give A、B、, which becomes A、B. If no entry has a name, the text is set to an empty
			// string.
			if (b.length() > 0)
				b.delete(b.length() - 1, b.length());
			
			if (activity.headerViews != null)
				activity.headerViews.praiseNamesText.setText(b.toString());
		}
	}

}
