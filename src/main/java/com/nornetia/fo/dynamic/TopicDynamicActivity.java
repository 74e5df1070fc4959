/*
 * Shows the articles posted under one topic in a pull-to-refresh list, fetched page by page from
 * the topic timeline API with a timestamp pivot. loadArticles clears canLoadMore and reachedEnd
 * before each request, and shouldLoadMore allows another page only while canLoadMore is true and
 * reachedEnd is false. Refresh, load-more, scroll and item taps are handled by listener classes
 * that hold this activity.
 */
package com.nornetia.fo.dynamic;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.community.comment.ArticleListAdapter3;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TopicDynamicActivity extends BaseActionBarActivity
							implements View.OnClickListener {
	
	public static TopicDynamicActivity newInstance(int index) {
		TopicDynamicActivity activity = new TopicDynamicActivity();
		return activity;
	}
	
	/**
	 * Number of articles asked for per request, sent as pageSize.
	 */
	public static final int PAGE_SIZE = 10;
	
	ArticleListAdapter3 adapter;
	List<BaseArticle> articles = new ArrayList<BaseArticle>();
	PullToRefreshListView listView;
	ImageView scrollTopView;
	
	private String topic;
	/**
	 * Timestamp pivot sent as ts; 0 is the starting value that onCreate and the scroll-to-top
	 * reset both pass.
	 */
	long lastTimestamp = 0;
	boolean canLoadMore = true, reachedEnd = false;
	private View footerView;
	/**
	 * Limits the end-of-list toast to one showing; nothing in this class sets it back to false.
	 */
	private boolean toastShown = false;
	int pageIndex = 0;
	boolean isLoading = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.topic_dynamic_layout);
		
		// The topic comes from the "topic" extra. initViews puts it in the title, and
		// loadArticles appends it to the URL encoded, so it must be read before either runs.
		topic = getIntent().getStringExtra("topic");
		
		initViews();
		adapter = new ArticleListAdapter3(activity, articles);
		listView.setAdapter(adapter);
		
		loadArticles(lastTimestamp, true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scroll_top_iv:
			// Scroll-to-top also restarts the feed: the pivot goes back to 0, the list is emptied
			// and redrawn, and the first page is reloaded with the progress dialog.
			listView.getRefreshableView().setSelection(0);
			scrollTopView.setVisibility(View.GONE);
			lastTimestamp = 0;
			articles.clear();
			adapter.notifyDataSetChanged();
			loadArticles(lastTimestamp, true);
			break;
		}
	}
	
	private void initViews() {

		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			// The title shows the topic wrapped in hashes, e.g. topic "run" gives "#run#".
			titleView.setText("#" + topic + "#");
		}
		
		scrollTopView = (ImageView) findViewById(R.id.scroll_top_iv);
		scrollTopView.setVisibility(View.GONE);
		scrollTopView.setOnClickListener(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.base_lv);
		listView.setOnRefreshListener(new TopicRefreshListener(this));
		listView.setOnLastItemVisibleListener(new TopicLoadMoreListener(this));
		listView.setOnScrollListener(new TopicDynamicScrollListener(this));
		listView.setOnItemClickListener(new TopicDynamicItemClickListener(this));
		
		footerView = LayoutInflater.from(activity).inflate(R.layout.global_list_footer_layout, null);
		listView.getRefreshableView().addFooterView(footerView);
		
	}

	/**
	 * 判断是否已经到达底部且可以加载更多
	 * @return true表示可以继续加载更多，false不能
	 */
	final boolean shouldLoadMore() {
		// True only while canLoadMore is set and the end has not been reached; at the end the
		// footer is hidden and the toast shown once.
		if (canLoadMore) {
			if (reachedEnd) {
				footerView.setVisibility(View.GONE);
				if (!toastShown) {
					ToastUtils.show(activity, getResources().getString(R.string.to_bottom));
					toastShown =  true;
				}
			} else {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 加载动态
	 */
	final void loadArticles(long pivot, boolean overwrite) {

		String url = SignedUrlBuilder.identity(activity, "/api/Articles/Topic_TimeLine");
		url += "?pageSize=" + PAGE_SIZE;
		// Example: pivot 0 and topic "a b" give "?pageSize=10&ts=0&topic=a%20b".
		url += "&ts=" + pivot;
		url += "&topic=" + Uri.encode(this.topic);

		// Both flags are cleared first, so shouldLoadMore refuses further loads until they are set
		// again.
		canLoadMore = false;
		reachedEnd = false;
		// Only an overwriting load shows the progress dialog here; load-more requests do not.
		if (overwrite && progressDialog != null) progressDialog.show();
		Type type = new TopicDynamicArticleListToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type,
				new TopicDynamicArticleListCallback(this), null, progressDialog);

	}
	
	
}
