/*
 * Opens the personal dynamic screen of the user behind a tapped praise row.
 */
package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.AdapterView;

import com.quararex.dna.utility.BuilderIntent;

class ArticlePraiseItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ArticlePraiseListActivity activity;
	ArticlePraiseItemClickListener(ArticlePraiseListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The row id, not the position, is the index into praises. Any id outside the list's
		// bounds, such as a negative one, opens nothing.
		int index = (int)id;
        if(index >= 0 && index < activity.praises.size()){
            new BuilderIntent(activity.activity, FoPersonalDynamicActivity.class)
            .put("user_id" ,activity.praises.get(index).UserInfo.UserId).start();
        }
	}
}
