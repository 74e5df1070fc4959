package com.nornetia.fo.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics by name, "#topic#", with how many articles mention each.
 */
public class TopicListAdapter extends BaseAdapter {
	private final Context context;
	private final List<BaseTopic> topics = new ArrayList<BaseTopic>();

	public TopicListAdapter(Context context, List<BaseTopic> topics) {
		this.context = context;
		this.topics.addAll(topics);
	}

	/** Shows the given topics in place of the ones shown before. */
	public void addAll(List<BaseTopic> list) {
		topics.clear();
		topics.addAll(list);
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.dn_article_catalog_list_item, null);
		BaseTopic topic = topics.get(position);
		((TextView) view.findViewById(R.id.item_1_tv)).setText("#" + topic.Topic + "#"
				+ (topic.ArticleCount > 0 ? "  (" + topic.ArticleCount + ")" : ""));
		return view;
	}
}
