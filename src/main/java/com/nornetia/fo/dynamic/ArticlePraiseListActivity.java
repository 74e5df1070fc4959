/*
 * Screen that lists who liked one article, paging through the ArticleLikes API ten entries at a
 * time. onCreate reads the article id, like count and preview text from the intent, builds the
 * pull-to-refresh list with a footer and a header, and requests the first page. Each request is
 * keyed on a lastId cursor and clears hasMore before it goes out. shouldLoadMore then uses hasMore
 * and reachedEnd to decide whether another page may be fetched or the bottom toast shown once.
 */
package com.nornetia.fo.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.PraiseListAdapter;
import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示文章点赞列表的页面
 */
public class ArticlePraiseListActivity extends
		BaseActionBarActivity {

	PullToRefreshListView listView;
	private SearchBarView searchBarView;
	PraiseListAdapter adapter;
	View footerView;
	
	private static final int PAGE_SIZE = 10;

	/**
	 * Paging cursor; 0 asks for the first page, which onCreate sends.
	 */
	int lastId = 0;
	List<BaseArticlePraise> praises = new ArrayList<BaseArticlePraise>();

	/**
	 * loadPraises sets hasMore to false before each request, so shouldLoadMore refuses further
	 * pages until it is set true again.
	 */
	boolean hasMore = true;
	boolean reachedEnd = false;
	/**
	 * Keeps the bottom toast to one showing per screen instance.
	 */
	private boolean bottomTipShown = false;
	private int articleId = 0;
	private int likeCount = 0;
	private String articleShow;

	// -----------------Override Methods-----------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.global_list_layout2);
		// Missing extras give 0 for both counts and null for the preview text.
		articleId = getIntent().getIntExtra("article_id", 0);
		likeCount = getIntent().getIntExtra("like_count", 0);
		articleShow = getIntent().getStringExtra("article_show");
		initViews();
		adapter = new PraiseListAdapter(activity, praises);
		listView.setAdapter(adapter);
		loadPraises(lastId, true);
	}

	private void initViews() {

		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity.getString(R.string.dn_article_praise_list_title_label, likeCount));
		}

		listView = (PullToRefreshListView) this.findViewById(R.id.base_lv);
		// Mode BOTH lets the user pull at both the top and the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView lv = listView.getRefreshableView();
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.global_list_footer_layout, null);
		// Footer and header are added here, before onCreate sets the adapter, which older ListView
		// versions require.
		lv.addFooterView(footerView);
		
		View headerView = LayoutInflater.from(activity).inflate(
				R.layout.dn_praise_list_header_layout, null);
		TextView articleShowTv = (TextView) headerView.findViewById(R.id.article_show_tv);
		articleShowTv.setText(articleShow);
		headerView.findViewById(R.id.article_show_ll).setOnClickListener(new ArticlePraiseBackListener(this));
		lv.addHeaderView(headerView);
		
		lv.setOnItemClickListener(new ArticlePraiseItemClickListener(this));
		listView.setOnRefreshListener(new ArticlePraiseRefreshListener(this));
	}

	// -----------------Logic Methods-----------------

	public void loadPraises(final int lastId, boolean show) {
		String url = SignedUrlBuilder.identity(activity,
				"/api/Articles/ArticleLikes");
		// Example: articleId 42 and lastId 0 give articleId=42&pageSize=10&lastId=0 in the query.
		url = url + "?articleId=" + articleId + "&pageSize=" + PAGE_SIZE
				+ "&lastId=" + lastId;
		hasMore = false;
		// The dialog shows only when show is true; onCreate passes true for the first page.
		if (progressDialog != null && show)
			progressDialog.show();
		// The callback is given the lastId this request used.
		Type type = new ArticlePraiseListToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type,
				new ArticlePraiseListCallback(this, lastId), null,
				progressDialog);
	}

	/**
	 * Returns true only when hasMore is set and reachedEnd is not; when both are set it hides the
	 * footer and shows the bottom toast the first time only.
	 */
	private boolean shouldLoadMore() {
		boolean shouldLoadMore = false;
		if (hasMore) {
			if (reachedEnd) {
				footerView.setVisibility(View.GONE);
				if (!bottomTipShown) {
					ToastUtils.show(activity,
							getResources().getString(R.string.to_bottom));
					bottomTipShown = true;
				}
			} else {
				shouldLoadMore = true;
			}
		}
		return shouldLoadMore;
	}

}
