/*
 * Lists stored search keywords, each row with a delete icon. The adapter never removes keywords
 * itself: a delete click goes to SearchHistoryDeleteListener, which hands the position to the
 * OnItemOperateListener given to setDeleteListener. The keyword list is package-visible so that
 * listener can check the position against it.
 */
package com.nornetia.fo.community.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.quararex.dna.utility.OnItemOperateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的列表
 */
public class SearchHistoryAdapter extends BaseAdapter {

	/**
	 * 搜索历史的分类
	 */
	private int type;
	private LayoutInflater inflater;
	private Context context;
	List<String> keywords;

	OnItemOperateListener deleteListener;

	public SearchHistoryAdapter(Context context, List<String> _keywords) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		keywords = _keywords;
		// A null argument becomes an empty list, so getCount reports 0 instead of failing.
		if (keywords == null) {
			keywords = new ArrayList<String>();
		}
	}

	public void setDeleteListener(OnItemOperateListener listener) {
		deleteListener = listener;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		String keyword = keywords.get(position);
		SearchHistoryViewHolder holder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.fo_search_history_list_item, null);
			holder = new SearchHistoryViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (SearchHistoryViewHolder) view.getTag();
		}
		holder.bindKeyword(keyword);
		// The listener is rebuilt on each bind because a recycled row may now stand for a
		// different position.
		holder.deleteIcon.setOnClickListener(new SearchHistoryDeleteListener(this, position));
		return view;
	}

	class SearchHistoryViewHolder {
		public TextView keywordView;
		public ImageView deleteIcon;

		public SearchHistoryViewHolder(View view) {
			keywordView = (TextView) view.findViewById(R.id.dn_content_tv);
			deleteIcon = (ImageView) view.findViewById(R.id.search_item_delete_iv);
		}

		public void bindKeyword(String keyword) {
			keywordView.setText(keyword);
		}

	}
}
