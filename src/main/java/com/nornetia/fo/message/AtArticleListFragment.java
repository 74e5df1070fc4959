/*
 * Shows a paged, pull-to-refresh list of articles from the At_TimeLine endpoint, ten per request,
 * with a timestamp cursor. onLazyLoad builds the adapter over the shared items list and asks for
 * the first page. Pull gestures go through AtArticleRefreshListener, and AtArticleResponseListener
 * writes each reply back into items, lastTimestamp, canLoad and noMore. canLoad stays false while
 * a request is in flight, and noMore is set once a page comes back empty or fails; together they
 * decide whether a pull-up may load more.
 */
package com.nornetia.fo.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.community.comment.ArticleListAdapter3;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask.ResultListener;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.main.BaseViewActionBar;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AtArticleListFragment extends BaseViewActionBar implements
		OnClickListener, ResultListener {

	public static AtArticleListFragment newInstance() {
		AtArticleListFragment fragnment = new AtArticleListFragment();
		return fragnment;
	}

	PullToRefreshListView listView;
	ArticleListAdapter3 adapter;
	/**
	 * Backing list shared with the adapter; the response listener clears it or appends to it, then
	 * notifies the adapter.
	 */
	ArrayList<BaseArticle> items = new ArrayList<BaseArticle>();

	private static final int PAGE_SIZE = 10;
	boolean canLoad = true;
	boolean noMore = false;
	/**
	 * Cursor sent as ts; zero means the first page, so the response listener replaces the list
	 * instead of appending.
	 */
	long lastTimestamp = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fo_at_article_layout, null);

		listView = (PullToRefreshListView) v.findViewById(R.id.base_lv);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new AtArticleRefreshListener(this));

		View emptyView = LayoutInflater.from(activity).inflate(
				R.layout.dn_global_empty_view, null);
		TextView textView = (TextView) emptyView
				.findViewById(R.id.dn_empty_text_tv);
		textView.setText(activity.getString(R.string.dn_empty_reply_me_list));
		listView.setEmptyView(emptyView);

		return v;
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		// The adapter exists only after lazy load, which is why the response listener checks it
		// for null before notifying.
		adapter = new ArticleListAdapter3(activity, items);
		listView.setAdapter(adapter);
		loadArticles(true);
	}

	public void loadArticles(boolean isClear) {

		if (isClear) {
			lastTimestamp = 0;
		}

		// With a zero cursor the query ends in ?pageSize=10&ts=0; later pages send the ts returned
		// by the previous reply.
		String url = SignedUrlBuilder.identity(activity,
				"/api/Articles/At_TimeLine")
				+ "?pageSize=" + PAGE_SIZE + "&ts=" + lastTimestamp;
		canLoad = false;
		// The dialog is shown only on a full reload, and the response listener dismisses it on
		// every reply.
		if (loadingDialog != null && isClear) {
			loadingDialog.show();
		}
		Type type = new AtArticleTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type,
				new AtArticleResponseListener(this), null, loadingDialog);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	final boolean hasMore() {
		return canLoad && !noMore;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onResult(ResultObject result) {

	}

}
