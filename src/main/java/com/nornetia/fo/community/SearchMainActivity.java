/*
 * Search screen with two tabs in a pager, one for posts and one for users, both driven by a single
 * search bar. onCreate builds the adapter over the shared fragments and titles lists, wires the
 * pager, bar and indicator in initViews, and then addFragments fills the lists and notifies both
 * views. The bar must be looked up before the fragments are added, because each fragment is handed
 * it.
 */
package com.nornetia.fo.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseTitleActivity;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.main.FragmentTabAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseTitleActivity {

	public static final int TAB_POSTS = 1;
	public static final int TAB_USERS = 2;

	private ViewPager viewPager;
	private FragmentTabAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<String> titles = new ArrayList<String>();
	SearchBarView searchBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fo_search_main_layout);
		
		pagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager(), fragments, titles);

		initViews();

		addFragments();
	}

	private void initViews() {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("搜索");
		
		viewPager = (ViewPager) this.findViewById(R.id.body_vp);
		// With only two tabs, a limit of 10 keeps both fragments alive, so switching tabs does not
		// drop their results.
		viewPager.setOffscreenPageLimit(10);
		viewPager.setAdapter(pagerAdapter);

		searchBar = (SearchBarView) this.findViewById(R.id.search_bar_rl);
        searchBar.setArg(1);

		tabIndicator = (TabPageIndicator) this.findViewById(R.id.indicator_tpi);
		tabIndicator.setViewPager(viewPager);
		// The listener is set on the indicator, not the pager, because the indicator registers
		// itself as the pager's page listener and forwards page changes on.
		tabIndicator.setOnPageChangeListener(new SearchPageChangeListener(this));
	}

	private void addFragments() {
		SearchFragment searchFragment = new SearchFragment();
		fragments.add(searchFragment);
		searchFragment.bindSearchBar(searchBar);
		titles.add("搜贴");

		SearchFragment2 searchFragment2 = new SearchFragment2();
		fragments.add(searchFragment2);
        searchFragment2.setSearchBar(searchBar);
		titles.add("搜人");

		pagerAdapter.notifyDataSetChanged();
		tabIndicator.notifyDataSetChanged();
	}
}
