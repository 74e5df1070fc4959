package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for the dynamic list; clicks are ignored.
 * 
 */
class TopicDynamicItemClickListener implements AdapterView.OnItemClickListener {
	
	final TopicDynamicActivity activity;
	
	TopicDynamicItemClickListener(TopicDynamicActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Body is empty, so a tap on any row changes nothing.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		
	}
}
