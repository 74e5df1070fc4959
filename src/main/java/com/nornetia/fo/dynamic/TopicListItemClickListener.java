/*
 * Opens or returns the tapped topic. After rejecting negative ids, ids beyond topics and null
 * entries, it either hands the topic's Topic string back as RESULT_OK when the screen was opened
 * as a picker, or starts TopicDynamicActivity with it under the key topic.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quararex.dna.model2.BaseTopic;
import com.quararex.dna.utility.BuilderIntent;

/**
 * Listener that handles selections on the TopicList list.
 * 
 */
class TopicListItemClickListener implements AdapterView.OnItemClickListener {
	
	final TopicListActivity activity;
	
	TopicListItemClickListener(TopicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The row id, not position, indexes topics; a negative id is dropped before the cast to
		// int.
		if (id < 0) {
			return;
		}
		if (activity.topics == null || activity.topics.size() <= id) {
			return;
		}
		final BaseTopic topic = activity.topics.get((int)id);
		if (topic == null) {
			return;
		}
		if (activity.fromTopicPicker) {
			final Intent intent = new Intent();
			intent.putExtra("topic", topic.Topic);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}else {
			BuilderIntent bi = new BuilderIntent(activity.context, TopicDynamicActivity.class);
			bi.putExtra("topic", topic.Topic).start();
		}
	}
}
