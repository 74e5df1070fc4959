/*
 * Shows a section's articles as swipeable tabs: two fixed tabs, then one tab for each category
 * returned for the section code taken from the intent. onCreate reads the extras, builds the
 * adapter over the shared fragments and titles lists, and wires the pager and indicator before it
 * starts the category request. addCategoryFragments fills those lists from a category list and
 * notifies both views. The publish button opens the post editor or the login screen, and
 * onActivityResult passes post results on to the tabs.
 */
package com.nornetia.fo.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.DynamicSendActivity;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.main.BaseTitleActivity;
import com.quararex.dna.main.FragmentTabAdapter;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.LoginUtils;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ModuleArticleListActivity extends BaseTitleActivity implements
		View.OnClickListener {
	/**
	 * Taken from the intent, with -1 when absent. A value of 0 or less selects the other analytics
	 * label in onClick.
	 */
	public int sectionCode;
	private String categoryName;
	private ViewPager viewPager;
	private FragmentTabAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	/**
	 * When a delete result comes back, the entry at the returned position is removed from this
	 * list.
	 */
	private List<com.nornetia.fo.dynamic.model.BaseArticle> articles = new ArrayList<com.nornetia.fo.dynamic.model.BaseArticle>();
	private int currentPage = 1;
	public static final int REQUEST_DELETE_ARTICLE = 10;
	/**
	 * Shared with pagerAdapter and read by index in onActivityResult. Indexes 0 and 1 hold the
	 * fixed tabs, and category tabs start at 2.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<String> titles = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.sectionCode = getIntent().getIntExtra("section_code", -1);
		this.categoryName = getIntent().getStringExtra("category_name");
		// The adapter is built over the same lists that addCategoryFragments fills later, so it
		// has to exist before initViews attaches it to the pager.
		pagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), fragments, titles);
		setContentView(R.layout.fo_module_article_activity);
		initViews();

		fetchArticleCategories(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_custom_actionbar_right_iv:
			// Both branches log the same event id, and only the label differs, depending on
			// whether a positive section code was given.
			if (this.sectionCode <= 0) {
				MobclickAgent.onEvent(activity, "click_event_main_title",
						"\u9996\u9875\u7cbe\u9009\u754c\u9762\u53d1\u5e16\u6309\u94ae\u70b9\u51fb");
			} else {
				MobclickAgent.onEvent(activity, "click_event_main_title",
						"\u9996\u9875\u5bf9\u5e94\u677f\u5757\u754c\u9762\u53d1\u5e16\u6309\u94ae\u70b9\u51fb");
			}

			// Logged-out users are sent to login. The request code is the fragments' own, as
			// onActivityResult hands the result on to them.
			if (LoginUtils.isLoggedIn(activity)) {
				Intent intent = new Intent(activity,
						DynamicSendActivity.class);
				intent.putExtra("section_code", this.sectionCode);
                activity.startActivityForResult(intent, ArticleListFragment.REQUEST_SEND_ARTICLE);
			} else {
				LoginUtils.login(activity, null);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request code 12 is handled the same way as a post result.
			if (requestCode == ArticleListFragment.REQUEST_SEND_ARTICLE || requestCode == 12) {
				if (data != null) {
					int categoryPosition = data.getIntExtra("categoryPosition",
							0);
					// Category tabs come after the two fixed tabs, so category position 0 maps to
					// pager index 2. An index beyond the last tab does not move the indicator.
					int pagerIndex = categoryPosition + 2;
					if (pagerIndex < fragments.size()) {
						tabIndicator.setCurrentItem(pagerIndex);
					}
					// The first tab always receives the result, so the fixed tabs must already
					// have been added. The category's own tab receives it as well when that index
					// exists.
					fragments.get(0).onActivityResult(requestCode, resultCode, data);
					if (pagerIndex < fragments.size()) {
						fragments.get(pagerIndex).onActivityResult(requestCode, resultCode, data);
					}
				}
			} else if (requestCode == REQUEST_DELETE_ARTICLE) {
				if (data != null) {
					int operate = data.getIntExtra("operate", 0);

					// Operate 1 removes the article at the returned position. A missing position
					// (-1) or a position outside the list is ignored.
					if (operate == 1) {
						int position = data.getIntExtra("position", -1);
						if (position >= 0 && position < articles.size()) {
							articles.remove(position);
						}
					}
				}
			}
		}
	}

	private void initViews() {
		titleView.setVisibility(View.VISIBLE);
		// Concatenating with an empty string shows the text "null" when no category name was
		// passed, instead of handing null to setText.
		titleView.setText(this.categoryName + "");
		titleView.setOnClickListener(this);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.fo_icon_publish));
		rightButton.setOnClickListener(this);

		viewPager = (ViewPager) this.findViewById(R.id.body_vp);
		// A limit of 10 keeps up to ten pages on each side of the current one alive, so category
		// tabs keep their loaded lists while the user swipes.
		viewPager.setOffscreenPageLimit(10);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator = (TabPageIndicator) this.findViewById(R.id.indicator_tpi);
		tabIndicator.setViewPager(viewPager);
	}

	/**
	 * Appends the two fixed tabs, marked by category codes -1 and -2, then one tab per category in
	 * the order given, and refreshes the pager and the indicator. Nothing clears the lists first,
	 * so a second call adds a second set of tabs.
	 */
	void addCategoryFragments(
			BaseArticleCategoryList categoryListResult) {
		ArticleListFragment fragmentNewest = new ArticleListFragment();
		Bundle newestBundle = new Bundle();
		newestBundle.putBoolean("show_ad", false);
		newestBundle.putInt("section_code", sectionCode);
		newestBundle.putInt("category_code", -1);
		newestBundle.putString("category_name", "最新");
		fragmentNewest.setArguments(newestBundle);
		fragments.add(fragmentNewest);
		titles.add("最新");

		ArticleListFragment fragmentHost = new ArticleListFragment();
		Bundle hotBundle = new Bundle();
		hotBundle.putBoolean("show_ad", false);
		hotBundle.putInt("section_code", sectionCode);
		hotBundle.putInt("category_code", -2);
		hotBundle.putString("category_name", "热门");
		fragmentHost.setArguments(hotBundle);
		fragments.add(fragmentHost);
		titles.add("热门");

		List<BaseArticleCategory> categoryList = categoryListResult.Categories;
		// A null or empty category list leaves only the two fixed tabs.
		if (categoryList != null && categoryList.size() > 0) {
			for (BaseArticleCategory category : categoryList) {
				ArticleListFragment articleListFragment = new ArticleListFragment();
				Bundle bundle = new Bundle();
				bundle.putBoolean("show_ad", false);
				bundle.putInt("section_code", sectionCode);
				bundle.putInt("category_code",
						category.CategoryCode);
				bundle.putString("category_name",
						category.CategoryName);
				articleListFragment.setArguments(bundle);
				fragments.add(articleListFragment);
				titles.add(category.CategoryName);
			}
		}

		// The indicator builds its tabs from the adapter only when it is told to, so it is
		// notified as well as the adapter.
		pagerAdapter.notifyDataSetChanged();
		tabIndicator.notifyDataSetChanged();
	}

	/**
	 * Requests the category list for this section. The section code goes in the query, so section
	 * 3 ends the URL with ?section=3. The response and error listeners are built around this
	 * activity.
	 */
	public void fetchArticleCategories(boolean clearData) {
		String url = SignedUrlBuilder.identity(activity,
				"/api/Articles/ArticleCategories") + "?section=" + sectionCode;
		Type tokenType = new CategoryListTypeToken2(this).getType();
		HttpClientApi.getApi(activity, url, null, tokenType, new CategoryListResponseListener2(this), new CategoryListErrorListener2(this), null);
	}
}
