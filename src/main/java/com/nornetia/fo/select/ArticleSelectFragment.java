/*
 * Builds the featured-articles tab: an action bar, a tab indicator over a ViewPager of
 * ArticleListFragment pages, and a pull-to-refresh list used as a retry view. onCreateView creates
 * the pager adapter over the fragments and titles lists before initViews attaches it, then calls
 * loadCategories. Its reply goes to CategoryLoadListener or CategoryErrorListener, and either may
 * call addCategoryTabs, which refills those lists and notifies the adapter and the indicator.
 * Pulling the list down reloads the categories through CategoryRefreshListener.
 */
package com.nornetia.fo.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.main.BaseViewActionBar;
import com.quararex.dna.main.FragmentTabAdapter;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选页面
 * 
 */
public class ArticleSelectFragment extends BaseViewActionBar implements View.OnClickListener {
	
	public int currentTab;
	
	/**
	 * The ViewPager keeps up to this many pages on each side of the current one, so category pages
	 * within that distance are not destroyed when tabs change.
	 */
	public static final int OFFSCREEN_PAGE_LIMIT = 10;

    /**
     * Shown in place of the tabs when no categories are available; pulling it down requests the
     * categories again.
     */
    PullToRefreshListView listView;

    TabPageIndicator tabIndicator;

    ViewPager viewPager;

    private View rootView;
    /** The views the main screen's guide points at (its board chooser and send button). */
    public View chooseCategoryView;
    public View sendArticleView;
	
	private String title;

    private int pageNo = 1;

	/**
	 * addCategoryTabs clears and refills these same list objects, which onCreateView hands to
	 * pagerAdapter, and then notifies the adapter.
	 */
	private FragmentTabAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();

    public static ArticleSelectFragment newInstance(int position) {
        ArticleSelectFragment f = new ArticleSelectFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		currentTab = 0;
		
		title = activity.getString(R.string.dn_good_article_label);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so attributes that need a parent layout are ignored on the
        // root.
        rootView = inflater.inflate(R.layout.fo_select_article_main_fragment, null);

        // The adapter must exist before initViews, which installs it on the ViewPager.
        pagerAdapter = new FragmentTabAdapter(((FragmentActivity) activity).getSupportFragmentManager(), fragments, titles);

        initViews();

		// Categories are requested every time the view is created.
		loadCategories(true);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {
		// 初始化标题
        initActionBar(rootView);
        titleView.setVisibility(View.VISIBLE);
		titleView.setText("精选");
		titleView.setOnClickListener(this);

		viewPager = (ViewPager) rootView.findViewById(R.id.body_vp);
		viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator_tpi);
		// TabPageIndicator.setViewPager needs a pager that already has its adapter, so this must
		// stay after setAdapter.
		tabIndicator.setViewPager(viewPager);
		// This tab has no send button of its own: the main screen's guide points at its category
		// tabs both for choosing a board and for posting.
		chooseCategoryView = tabIndicator;
		sendArticleView = tabIndicator;

        listView = (PullToRefreshListView) rootView.findViewById(R.id.base_lv);
        // Only pull-down is enabled, which matches CategoryRefreshListener doing nothing on
        // pull-up.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new CategoryRefreshListener(this));

        // set empty view
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The empty view the retry list shows when it has no rows, with the personal-article-list
        // empty message.
        View view = inflater.inflate(R.layout.dn_global_empty_view, null);
        TextView textViw = (TextView) view.findViewById(R.id.dn_empty_text_tv);
        textViw.setText(activity.getString(R.string.dn_empty_personal_article_list));
        listView.setEmptyView(view);
	}
	
	/**
	 * Rebuilds every tab from scratch. A fixed "最新" tab comes first, with show_ad true and
	 * category_code -1, followed by one tab per category with show_ad false and that category's
	 * code and name. For example, two categories give three tabs; null or empty Categories leave
	 * only the first.
	 */
	void addCategoryTabs(BaseArticleCategoryList categories) {
        fragments.clear();
        titles.clear();
        ArticleListFragment latestFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_ad", true);
        bundle.putInt("category_code", -1);
        bundle.putString("category_name", "最新");
        latestFragment.setArguments(bundle);
        fragments.add(latestFragment);
        titles.add("最新");
        List<BaseArticleCategory> cats = categories.Categories;
		if (cats != null && cats.size() > 0) {
            for (BaseArticleCategory category : cats) {
                ArticleListFragment fragment = new ArticleListFragment();
                bundle = new Bundle();
                bundle.putBoolean("show_ad", false);
                bundle.putInt("category_code", category.CategoryCode);
                bundle.putString("category_name", category.CategoryName);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                titles.add(category.CategoryName);
            }
		}
        // The indicator keeps its own tab views, so it is notified separately from the pager
        // adapter.
        pagerAdapter.notifyDataSetChanged();
        tabIndicator.notifyDataSetChanged();
	}


	/**
	 * Requests the category list from a URL built by SignedUrlBuilder.identity. The reply is
	 * parsed as BaseModel<BaseArticleCategoryList> and goes to CategoryLoadListener, and errors go
	 * to CategoryErrorListener.
	 */
	public void loadCategories(boolean refresh) {
        String url = SignedUrlBuilder.identity(activity,
                "/api/Articles/TreasureCategories");
		// The type token keeps the nested generic type, which Gson needs to build the category
		// list.
		Type type = new CategoryListTypeToken(this).getType();
		HttpClientApi
				.getApi(activity, url, null, type, 
						new CategoryLoadListener(this),
						new CategoryErrorListener(this), null);
	}

}
