/*
 * Shows a ranking table for one category at a time, picked from a popup under the title bar.
 * loadCategories fetches the categories, and its callback sorts them, builds categoryNames and
 * calls onCategorySelected, which maps the selection to a category type and requests both the
 * table and the user's own place. RankingListCallback and MyPlaceCallback write results into this
 * activity's fields and call refreshHeader and refreshList. selectedCategoryIndex points into
 * categoryNames until the popup is first used, then into filteredCategoryNames.
 */
package com.nornetia.fo.discover;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.discover.a.RankingAdapter;
import com.nornetia.fo.discover.model.BaseRankingCategory;
import com.nornetia.fo.discover.model.RankingModel;
import com.nornetia.fo.main.BaseActionBarActivity2;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.ResourceUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActionBarActivity2 implements View.OnClickListener {
	private TextView myPlaceView, footerNoteView, placeHeaderView, contentHeaderView, valueHeaderView;
	
	/**
	 * Shown by the ListView when there are no rows; its text switches between a loading label and
	 * an empty label.
	 */
	TextView emptyView;
	
	List<BaseRankingCategory> categories;
	
	/**
	 * Replaced wholesale by RankingListCallback, so refreshList must hand the new list to the
	 * adapter.
	 */
	List<RankingModel.BaseTableEntry> entries;
	
	/**
	 * Names offered in the popup, which are all names except the current title; empty until the
	 * popup first opens.
	 */
	private List<String> filteredCategoryNames = new ArrayList<String>();
	
	private ListView listView;

	private View tableHeaderLayout;
	
	RankingModel.BaseTableHeader tableHeader;
	
	/**
	 * Flags from the last ranking reply: isDetail enables row taps, isShow is passed to the
	 * adapter, and showLabel shows the header row.
	 */
	boolean isDetail, isShow, showLabel;
	
	String tipMessage, myPlaceText;
	
	int selectedCategoryIndex = 0;
	
	private RankingAdapter entryAdapter;
	
	private ArrayList<String> categoryNames;
	
	private int isPart = 0;  // 0 is default
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_layout2);
		
		// The lists are created before initViews because the adapter is built over entries there.
		categories = new ArrayList<BaseRankingCategory>();
		entries = new ArrayList<RankingModel.BaseTableEntry>();
		categoryNames = new ArrayList<String>();
		
		initActionBar();
		
        initViews();
        
        loadCategories();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		selectedCategoryIndex = 0;
	}
	
	private void initTitleBar() {
		if(titleView2 != null) {
    		titleView2.setVisibility(View.VISIBLE);
    		titleView2.setText(activity.getString(R.string.ranking_label));
    		// Tapping the title opens the category popup through onClick; the arrow icon sits to
    		// the right of the text with 5 dp of padding.
    		titleView2.setOnClickListener(this);
    		titleView2.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.dn_icon_arrow), null);
    		titleView2.setCompoundDrawablePadding(ResourceUtils2.dpToPx(activity, 5.0F));
    	}
	}
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.ranking_lv);
		emptyView = (TextView) findViewById(R.id.empty_tv);
		tableHeaderLayout = findViewById(R.id.table_header_ll);
		tableHeaderLayout.setVisibility(View.GONE);
		
		placeHeaderView = (TextView) findViewById(R.id.ranking_place_header_tv);
		contentHeaderView = (TextView) findViewById(R.id.ranking_content_header_tv);
		valueHeaderView = (TextView) findViewById(R.id.ranking_value_header_tv);
		
		initTitleBar();
		
        myPlaceView = (TextView) findViewById(R.id.my_place_tv);
        footerNoteView = (TextView) LayoutInflater.from(activity).inflate(R.layout.global_note_text, null);
        
        // The footer and empty view are set before setAdapter, so the ListView wraps the adapter
        // with the footer from the start.
        listView.addFooterView(footerNoteView);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new RankingItemClickListener(this));
        
        entryAdapter = new RankingAdapter(activity, entries);
        listView.setAdapter(entryAdapter);
	}
	
	private void loadCategories() {
		if(loadingDialog != null) {
			loadingDialog.show();
		}
		String url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetRankingCategory");
		
		Type listType = new RankingCategoryListType(this).getType();
		HttpClientApi.getApi(activity, url, null, listType, new RankingCategoryCallback(this), null, loadingDialog);
	}
	
	private int getCategoryType() {
		// Returns -1 when nothing can be matched, and callers then send no request.
		if(categories == null || categories.size() <= selectedCategoryIndex) {
			return -1;
		}
		
		String name = null;
		
		// Example: names A, B and C with A as the title give the popup B and C; tapping position 1
		// picks C, whose type is returned.
		if(filteredCategoryNames.size() == 0) {
			if(categoryNames.size() > selectedCategoryIndex) {
				name = categoryNames.get(selectedCategoryIndex);
			}
		    
		} else {
			if(filteredCategoryNames.size() > selectedCategoryIndex) {
				name = filteredCategoryNames.get(selectedCategoryIndex);
			}
		}
		if(name != null && !"".equals(name)) {
			// The type is found by name, so with duplicate names the first match wins.
			for(int i=0; i<categories.size(); i++) {
				if(name.equals(categories.get(i).name)) {
					return categories.get(i).type;
				}
			}
		}
		return -1;
	}
	
	private void loadRankingList() {
		int type = getCategoryType();
		
		if(type >= 0) {
			if(loadingDialog != null) {
				loadingDialog.show();
			}
			String url = SignedUrlBuilder.identity(activity, "/api/GameInfo/GetRankingList");
			// Type 2 with isPart 0 appends "?type=2&isPart=0".
			url += "?type=" + type + "&isPart=" + isPart;
			
			// Old rows, header, flags and my-place text are cleared before the request so the
			// previous category's data is not shown while loading; refreshList(true) switches the
			// empty view to the loading label.
			entries.clear();
			refreshList(true);
			
			tableHeader = null;
			tipMessage = "";
			
			isDetail = false;
			isShow = false;
			
			showLabel = false;
			
			myPlaceText = null;
			refreshHeader();
			
			HttpClientApi.getApi(activity, url, null, RankingModel.class, new RankingListCallback(this), null, loadingDialog);
		}
	}
	
	private void loadMyPlace() {
		int type = getCategoryType();
		
		if(type >= 0) {
			if(loadingDialog != null) {
				loadingDialog.show();
			}
			String url = SignedUrlBuilder.identity(activity, "/api/gameinfo/GetMyPlace");
			url += "?type=" + type + "&isPart=" + isPart;
			
			// Cleared but not redrawn here; refreshMyPlace runs when the reply arrives or from
			// refreshHeader.
			myPlaceText = null;
			
			Type loginType = new MyPlaceType(RankingListActivity.this).getType();
			HttpClientApi.getApi(activity, url, null, loginType, new MyPlaceCallback(this), null, loadingDialog);
		}
	}
	
	/**
	 * Shows the column labels only when a header exists and showLabel is set; without a header the
	 * labels are also blanked. It always ends by redrawing the my-place line.
	 */
	final void refreshHeader() {
		if(tableHeader != null) {
			if(showLabel) {
				tableHeaderLayout.setVisibility(View.VISIBLE);
				placeHeaderView.setText(tableHeader.place_label);
				contentHeaderView.setText(tableHeader.content_label);
				valueHeaderView.setText(tableHeader.value_label);
			} else {
				tableHeaderLayout.setVisibility(View.GONE);
			}
		} else {
			tableHeaderLayout.setVisibility(View.GONE);
			placeHeaderView.setText("");
			contentHeaderView.setText("");
			valueHeaderView.setText("");
		}
		
		refreshMyPlace();
	}
	
	final void refreshMyPlace() {
		if(myPlaceText != null && !"".equals(myPlaceText.trim())) {
			myPlaceView.setVisibility(View.VISIBLE);
			
			int start = myPlaceText.indexOf("[");
			int end = myPlaceText.indexOf("]");
			// Text between the first [ and ] is enlarged and coloured. For "Rank [12] now", start
			// is 5 and end is 8; once both brackets are removed, "Rank 12 now" gets spans from 5
			// to 7, exactly "12".
			if(start >= 0 && start < end) {
				// All brackets are removed, but only the first pair's offsets are used for the
				// spans.
				String target = myPlaceText.replace("[", "").replace("]", "");	// remove special character
				
				SpannableString spannString = new SpannableString(target);
				
				AbsoluteSizeSpan s = new AbsoluteSizeSpan(35, true);
				spannString.setSpan(s, start, end-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				int color = activity.getResources().getColor(R.color.action_bar_bg);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
				
				spannString.setSpan(colorSpan, start, end-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				myPlaceView.setText(spannString);
			} else {
				myPlaceView.setText(myPlaceText);
			}
		} else {
			myPlaceView.setVisibility(View.GONE);
		}
	}
	
	final void buildCategoryNames() {
		categoryNames.clear();
		for(BaseRankingCategory rankingCategory : categories) {
			categoryNames.add(rankingCategory.name);
		}
	}
	
	/**
	 * when category selected, should reload list and my place
	 */
	final void onCategorySelected() {
		// Before the popup has been used, the index is forced to 0; afterwards it must be a valid
		// filtered index or nothing loads.
		if(filteredCategoryNames.size() == 0) {
			if(categoryNames.size() > 0) {
				selectedCategoryIndex = 0;
				titleView2.setText(categoryNames.get(selectedCategoryIndex));
				loadRankingList();
				loadMyPlace();
			}
		} else {
			if(filteredCategoryNames.size() > selectedCategoryIndex) {
				titleView2.setText(filteredCategoryNames.get(selectedCategoryIndex));
				loadRankingList();
				loadMyPlace();
			}
		}
	}
	
	/**
	 * Pushes the current entries and isShow flag to the adapter and scrolls to the top; when there
	 * are no rows, onLoading picks the loading label over the empty label.
	 */
	final void refreshList(boolean onLoading) {
		if(entries != null) {
			// refresh footer
			footerNoteView.setText(tipMessage == null ? "" : tipMessage);
			entryAdapter.updateEntries(entries, isShow);
			entryAdapter.notifyDataSetChanged();

			listView.setSelection(0);
			if(entries.size() == 0) {
				if(onLoading) {
					emptyView.setText(activity.getResources().getString(R.string.global_list_loading_label));
				} else {
					emptyView.setText(activity.getResources().getString(R.string.global_list_empty_label));
				}
			}
		} else if(onLoading) {
			emptyView.setText(activity.getResources().getString(R.string.global_list_loading_label));
		} else {
			emptyView.setText(activity.getResources().getString(R.string.global_list_empty_label));
		}
	}
	
	private void showCategoryPopup() {
		if(categoryNames.size() == 0) {
			return;
		}
		
		ListView listView = (ListView) LayoutInflater.from(activity).inflate(R.layout.dynamic_category_list_popup, null);
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		String currentCategoryName = titleView2.getText().toString();
		// Rebuilt on every opening from the current title, so the tapped position matches this
		// filtered list.
		filteredCategoryNames.clear();
		for(int i=0; i<categoryNames.size(); i++) {
			if(!categoryNames.get(i).equals(currentCategoryName)) {
				filteredCategoryNames.add(categoryNames.get(i));
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.dynamic_category_item, R.id.item_1_tv, filteredCategoryNames));
		
		final PopupWindow window = new PopupWindow(listView, width, height);
		// The popup is given a background drawable, which PopupWindow uses to handle outside
		// touches for dismissal.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		
		window.showAsDropDown(actionBarLayout);
		
		window.setOnDismissListener(new PopupDismissListener(this));
		
		listView.setOnItemClickListener(new CategoryPopupItemClickListener(this, window));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_custom_actionbar_title_tv:
				showCategoryPopup();
				break;
	
			default:
				break;
		}
	}

}
