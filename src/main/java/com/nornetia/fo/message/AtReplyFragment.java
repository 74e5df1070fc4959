/*
 * Shows a paged list of replies that mention the user, fetched from the AtReplyList endpoint.
 * loadReplies builds each request from lastReplyId. AtReplyResponseListener writes back into this
 * fragment's replies, lastReplyId, canLoadMore and noMoreData fields. AtReplyRefreshListener reads
 * those fields to decide whether a pull-up may fetch the next page. The adapter is created only in
 * onLazyLoad, so a response can arrive while it is still null.
 */
package com.nornetia.fo.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.message.adapter.AtReplyAdapter;
import com.nornetia.fo.message.model.BaseAtReply;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @ACTION 回复我的（@信息）
 */
public class AtReplyFragment extends BaseViewActionBar implements
		View.OnClickListener, ArticleCacheTask.ResultListener {
	/**
	 * Backing list shared with the adapter; the response listener clears it on a first-page load
	 * and appends every later page to it.
	 */
	ArrayList<BaseAtReply> replies = new ArrayList<BaseAtReply>();
	private static final int PAGE_SIZE = 10;
	PullToRefreshListView listView;
	AtReplyAdapter adapter;
	/**
	 * canLoadMore is false while a request is in flight; noMoreData stays true after an empty or
	 * failed page until a pull-down resets it.
	 */
	boolean canLoadMore = true, noMoreData = false;
	/**
	 * Paging cursor: the ReplyId of the last reply received, or 0 for the first page.
	 */
	int lastReplyId = 0;

	public static AtReplyFragment newInstance() {
		AtReplyFragment f = new AtReplyFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.global_list_layout_divider, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.base_lv);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new AtReplyRefreshListener(this));

		View emptyView = LayoutInflater.from(activity).inflate(
				R.layout.dn_global_empty_view, null);
		TextView textView = (TextView) emptyView
				.findViewById(R.id.dn_empty_text_tv);
		textView.setText(activity
				.getString(R.string.dn_empty_reply_me_list));
		listView.setEmptyView(emptyView);
		return view;
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		adapter = new AtReplyAdapter(activity, replies);
		listView.setAdapter(adapter);
		loadReplies(true);
	}

	@Override
	public void onClick(View v) {

	}

	public void loadReplies(boolean refresh) {
		if (refresh)
			lastReplyId = 0;
		// With refresh set, the query ends with ?pageSize=10&lastId=0.
		final String url = SignedUrlBuilder.identity(activity, "/api/Message/AtReplyList")
				+ "?pageSize=" + PAGE_SIZE + "&lastId=" + lastReplyId;
		// Blocks pull-up loads until onResponse sets it back to true.
		canLoadMore = false;
		if (loadingDialog != null && refresh) {
			loadingDialog.show();
		}
		Type type = new AtReplyTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new AtReplyResponseListener(this), null, loadingDialog);
	}

	final boolean hasMore() {
		return canLoadMore && !noMoreData;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResult(ResultObject result) {

	}
}
