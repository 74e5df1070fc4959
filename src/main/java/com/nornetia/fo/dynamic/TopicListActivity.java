/*
 * Lists topics page by page, with a search bar whose key filters the request. loadTopics builds
 * the request and hands the page to TopicListCallback; hasMoreToLoad judges from page,
 * topics.size() and noMoreData whether another page may load; insertSearchTopic puts the search
 * text first as an entry marked ArticleCount -1. The get_topic extra sets picker mode, where that
 * inserted entry shifts the paging count by one.
 */
package com.nornetia.fo.dynamic;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.TopicListAdapter;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.model2.BaseTopic;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 话题列表
 */
public class TopicListActivity
	extends BaseActionBarActivity
	implements View.OnClickListener {
	
	ArrayList<BaseTopic> topics;
	PullToRefreshListView listView;
	View footerView;
	com.nornetia.fo.dynamic.adapter.TopicListAdapter topicAdapter;
	private SearchBarView searchBar;
	
	/**
	 * Page number read by hasMoreToLoad; loadTopics takes its own page argument and does not
	 * change this field.
	 */
	int page = 1;
	private static final int PAGE_SIZE = 20;
	boolean canLoadMore = true, noMoreData = false;
	private boolean toastShown = false;
	
	public static final int PREVIEW_COUNT = 5;
	boolean fromTopicPicker = false;
	
	String searchKey;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.global_list_layout2);
		
		topics = new ArrayList<BaseTopic>();
		
		fromTopicPicker = getIntent().getBooleanExtra("get_topic", false);
		
		initViews();
		
		loadTopics(1, true);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void initViews() {

		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity.getString(R.string.more_topic_label));
		}

		// 配置主列表相关组件
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		// Pull gestures are disabled, so further pages come only through the last-item listener.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		footerView = LayoutInflater.from(activity)
				.inflate(R.layout.global_list_footer_layout, null);
		listView.getRefreshableView().addFooterView(footerView);
		listView.setOnRefreshListener(new TopicListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new TopicListLoadMoreListener(this));
		listView.setOnItemClickListener(new TopicListItemClickListener(this));
		
		searchBar = (SearchBarView) findViewById(R.id.search_bar_rl);
		searchBar.setVisibility(View.VISIBLE);
		searchBar.setHint(getResources().getString(R.string.topic_search_hint_label));
		searchBar.setSearchListener(new TopicSearchListener(this));
		
		topicAdapter = new TopicListAdapter(activity, topics);
		listView.setAdapter(topicAdapter);
		
	}

	/**
	 * 获取话题列表
	 */
	public void loadTopics(final int page, boolean isRefresh) {
		// Cleared first so hasMoreToLoad refuses new loads while this request runs.
		canLoadMore = false;
		if (isRefresh && progressDialog != null) progressDialog.show();

		String url = SignedUrlBuilder.identity(activity, "/api/Articles/Topics");
		url += "?page=" + page + "&pageSize=" + PAGE_SIZE;
		// A null or blank key still sends an empty key= parameter; otherwise the key is
		// URL-encoded.
		if (searchKey != null && !"".equals(searchKey.trim())) {
			url += "&key=" + Uri.encode(searchKey);
		} else {
			url += "&key=";
		}
		
		Type token = new TopicListToken(this)
			.getType();
		HttpClientApi.getApi(activity, url, null, token,
				new TopicListCallback(this, page), null, progressDialog);
	}

	/**
	 * 将搜索栏中的话题插入到第一项位置
	 */
	final void insertSearchTopic() {
		// ArticleCount -1 marks the inserted search entry: if the first item already carries it,
		// only its text is replaced, so repeated searches never stack entries.
		if (searchKey != null && !searchKey.equals("")) {
			if (topics != null && topics.size() >= 1) {
				// 如果第一项不是搜索的话题，则插入
				if (topics.get(0).ArticleCount != -1) {
					BaseTopic st = new BaseTopic();
					st.Topic = searchKey;
					st.ArticleCount = -1;
					topics.add(0, st);
				} else {
					topics.get(0).Topic = searchKey;
				}
			} else {
				BaseTopic st = new BaseTopic();
				st.Topic = searchKey;
				st.ArticleCount = -1;
				topics.add(0, st);
			}
		}
	}
	
	/**
	 * 判断是否可以继续加载
	 * @return true表示可以继续加载，false不能
	 */
	final boolean hasMoreToLoad() {
		if (canLoadMore) {
			// delta is how many topics the earlier pages should have filled: page 3 gives 40, plus
			// 1 in picker mode with a key for the inserted entry. Fewer topics than that, or
			// noMoreData, means the end: the footer hides, the toast shows once and false is
			// returned.
			int delta = (page - 1) * PAGE_SIZE;
			// 如果是选择话题，而且存在搜索关键字
			if (fromTopicPicker && searchKey != null && !searchKey.equals("")) {
				delta += 1;
			}
			if (topics == null || topics.size() < delta || noMoreData) {
				footerView.setVisibility(View.GONE);
				if (!toastShown) {
					ToastUtils.show(activity, getResources().getString(R.string.to_bottom));
					toastShown = true;
				}
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
}
