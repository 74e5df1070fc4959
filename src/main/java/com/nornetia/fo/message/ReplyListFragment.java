/*
 * Shows a paged, pull-to-refresh list of replies from the ReplyList endpoint, ten per request,
 * with an id cursor. onLazyLoad builds the adapter over the shared items list and requests the
 * first page. Pull gestures go through ReplyRefreshListener, and ReplyResponseListener writes each
 * reply back into items, lastId, canLoad and noMore. The stored unread counter for key 2003 is
 * cleared in two places: here when the fragment becomes visible to the user, and in the response
 * listener after each reply.
 */
package com.nornetia.fo.message;

import android.content.Intent;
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
import com.nornetia.fo.dynamic.editor.ArticleCacheTask.ResultListener;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.message.adapter.ReplyListAdapter;
import com.nornetia.fo.message.model.BaseReplyArticle;
import com.nornetia.fo.message.store.MessageCountStore;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReplyListFragment extends BaseViewActionBar implements
		OnClickListener, ResultListener {

	public static ReplyListFragment newInstance() {
		ReplyListFragment fragnment = new ReplyListFragment();
		return fragnment;
	}

	PullToRefreshListView listView;
	ReplyListAdapter adapter;
	/**
	 * Backing list shared with the adapter; the response listener clears or extends it, then
	 * notifies the adapter.
	 */
	ArrayList<BaseReplyArticle> items = new ArrayList<BaseReplyArticle>();

	private static final int PAGE_SIZE = 10;
	boolean canLoad = true;
	boolean noMore = false;
	/**
	 * ReplyId of the last row received; zero requests the first page and tells the response
	 * listener to replace items.
	 */
	int lastId = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.global_list_layout_divider, null);

		listView = (PullToRefreshListView) v.findViewById(R.id.base_lv);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new ReplyRefreshListener(this));

		View emptyView = LayoutInflater.from(activity).inflate(
				R.layout.dn_global_empty_view, null);
		TextView textView = (TextView) emptyView
				.findViewById(R.id.dn_empty_text_tv);
		textView.setText(activity.getString(R.string.dn_empty_reply_me_list));
		listView.setEmptyView(emptyView);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		// The adapter is created only here, so the response listener checks it for null before
		// notifying.
		adapter = new ReplyListAdapter(activity, items);
		listView.setAdapter(adapter);
		loadReplies(true);
	}

	public void loadReplies(boolean isClear) {

		if (isClear) {
			lastId = 0;
		}

		// The first page query ends in ?pageSize=10&lastId=0; a page ending with ReplyId 80 makes
		// the next one send lastId=80.
		String url = SignedUrlBuilder.identity(activity,
				"/api/Message/ReplyList")
				+ "?pageSize=" + PAGE_SIZE + "&lastId=" + lastId;
		// canLoad stays false until the response listener sets it back, so hasMore blocks a second
		// pull-up meanwhile.
		canLoad = false;
		if (loadingDialog != null && isClear) {
			loadingDialog.show();
		}
		Type type = new ReplyTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type,
				new ReplyResponseListener(this), null,
                loadingDialog);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Only on becoming visible, and only when the count is nonzero, so hiding the fragment or
		// a zero count sends no broadcast.
		if (isVisibleToUser
				&& MessageCountStore.getCount(activity,
						"key_message_count",
						"2003") != 0) {
			MessageCountStore.setCount(activity,
					"key_message_count",
					"2003", 0);
			activity.sendBroadcast(new Intent(
					"com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
		}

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
