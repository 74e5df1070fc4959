/*
 * Shows one emoji package as swipeable grid pages with dot indicators, and types the tapped emoji
 * into an attached EditText. onCreate reads the package name, page size and item layout from the
 * arguments. onViewCreated then loads the emoji grouped by page, builds grid pages between two
 * transparent placeholder pages, builds one dot per page and sets the pager to the first real
 * page. EmojiPageChangeListener writes currentPage and calls updateIndicator, and onItemClick uses
 * currentPage to pick the grid adapter, so pager positions run one ahead of adapter indexes.
 */
package com.quararex.common.emoji.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quararex.common.ResourceIds;
import com.quararex.common.emoji.a.EmojiGridAdapter;
import com.quararex.common.emoji.a.EmojiViewPagerAdapter;
import com.quararex.common.emoji.b.DensityUtil;
import com.quararex.common.emoji.b.EmojiManager;
import com.quararex.common.emoji.model.Emoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	public static final String ARG_PACKAGE_NAME = "emoji_package_name";
	public static final String ARG_PAGE_SIZE = "emoji_page_size";
	public static final String ARG_ITEM_LAYOUT = "emoji_item_layout";

	/**
	 * Package-private because EmojiPageChangeListener reads and moves these directly.
	 */
	ViewPager viewPager;
	ArrayList<ImageView> dotViews;

	private View placeholderView;
	private EditText inputEditText;
	private View anchorView;


	private ArrayList<View> pageViews;
	private LinearLayout indicatorLayout;



	private List<EmojiGridAdapter> corpusAdapters;
	private OnEmojiSelectedListener listener;
	private FragmentActivity activity;
	/**
	 * gridview对应的表情包名称
	 */
	private String packageName;
	/**
	 * 当前表情包的表情，按页分组
	 */
	private List<List<Emoji>> emojiGroups = new ArrayList<List<Emoji>>();

	/**
	 * Puts the package name, page size and item layout into the arguments bundle so onCreate can
	 * read them back when the fragment is created.
	 */
	public static EmojiPageFragment newInstance(String param1, int param2, int item_layout)
	{
		EmojiPageFragment fragment = new EmojiPageFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PACKAGE_NAME, param1);
		args.putInt(ARG_PAGE_SIZE, param2);
		args.putInt(ARG_ITEM_LAYOUT, item_layout);
		fragment.setArguments(args);
		return fragment;
	}

	public EmojiPageFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.activity = getActivity();
		Bundle args = getArguments();
		if (args != null) {
			this.packageName = args.getString(ARG_PACKAGE_NAME);
			// Overwrites the field default of 8; with arguments from newInstance this is the page
			// size passed there.
			this.pageSize = args.getInt(ARG_PAGE_SIZE);
			this.itemLayout = args.getInt(ARG_ITEM_LAYOUT);
		}
	}

	public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener)
	{
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(ResourceIds.LayoutRes.emoji_panel_item_fragment_layout, null);
		return rootView;
	}

	/**
	 * 每页有效表情数量
	 */
	public int pageSize = 8;
	private int itemLayout = ResourceIds.LayoutRes.emoji_grid_item;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Must run before buildPages, which makes one grid per group; the calls below keep this
		// order because each reads fields the previous one set.
		emojiGroups = EmojiManager.getEmojiPages(getActivity(), packageName, pageSize);
		bindViews(view);
		buildPages();
		buildIndicators();
		setupViewPager();
	}

	/**
	 * Index into corpusAdapters for the shown grid; set to the pager position minus one.
	 */
	int currentPage = 0;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Emoji corpus = (Emoji) corpusAdapters.get(currentPage).getItem(position);
		// Emoji with empty text are ignored entirely: no listener call and no insertion.
		if (!TextUtils.isEmpty(corpus.getCht())) {
			if (listener != null) {
				listener.onEmojiSelected(corpus);
			}
			if (inputEditText != null) {
				int cursor = inputEditText.getSelectionEnd();
				String emojiString = corpus.getCht();
				Editable editable = inputEditText.getEditableText();
				// A cursor of -1 or at the end appends; otherwise the text goes in at the cursor,
				// so with "ab" and cursor 1 the emoji lands between a and b.
				if (cursor < 0 || cursor >= editable.length()) {

					editable.append(emojiString);

				} else {
					editable.insert(cursor, emojiString);
				}
			}
		}
	}

	private void bindViews(View view)
	{
		viewPager = (ViewPager) view.findViewById(ResourceIds.IdRes.emoji_page_vp);
		indicatorLayout = (LinearLayout) view.findViewById(ResourceIds.IdRes.emoji_page_indicator_ll);

	}

	private void buildPages()
	{
		pageViews = new ArrayList<View>();
		// 包装viewpager占位

		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(placeholder);
		corpusAdapters = new ArrayList<EmojiGridAdapter>();

		// Icon size comes from 24% of the screen width minus fixed dip gaps, split across rows:
		// for a 1080 px screen baseSize is 259, and if dip2px gives 15 and 30 then two rows give
		// (259 - 30 - 30) / 2 = 99.
		int baseSize = (int) (DensityUtil.getScreenWidth(activity) * 0.24f);

		int hspace = (baseSize - DensityUtil.dip2px(activity, 5) * 2 - DensityUtil.dip2px(activity, 10)) / 2;

		// Two rows by default, so pageSize 8 gives 4 columns; above 13 it switches to three rows,
		// so 20 gives 7 columns.
		int columnNum = (pageSize + 1) / 2;
		if (pageSize > 13) {
			columnNum = (pageSize + 1) / 3;
			hspace = (baseSize - DensityUtil.dip2px(activity, 5) * 3 - DensityUtil.dip2px(activity, 10)) / 3;
		}

		for (int i = 0; i < emojiGroups.size(); i++) {
			GridView view = (GridView) LayoutInflater.from(activity).inflate(ResourceIds.LayoutRes.emoji_grid_layout,
					null);
			view.setNumColumns(columnNum);
			EmojiGridAdapter corpusAdapter = new EmojiGridAdapter(activity, itemLayout, emojiGroups.get(i));
			corpusAdapter.setIconSetName(packageName);
			corpusAdapter.setIconSize(hspace);
			view.setAdapter(corpusAdapter);
			corpusAdapters.add(corpusAdapter);

			// Every grid shares this fragment as its click handler, which is why onItemClick needs
			// currentPage to find the right adapter.
			view.setOnItemClickListener(this);
			view.setOnItemLongClickListener(this);
			pageViews.add(view);

		}
		// 包装viewpager占位
		View placeholder1 = new View(activity);
		placeholder1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(placeholder1);

	}

	private void buildIndicators()
	{
		dotViews = new ArrayList<ImageView>();
		for (int i = 0; i < pageViews.size(); i++)
		{
			ImageView imageView = new ImageView(activity);
			imageView.setBackgroundResource(ResourceIds.DrawableRes.emoji_dot_normal);
			// Margins and the 14 by 14 size are raw pixels, not dip.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 14;
			layoutParams.height = 14;
			indicatorLayout.addView(imageView, layoutParams);
			// The dots for the two placeholder pages are hidden, leaving one visible dot per real
			// page; dot 1 starts checked to match the initial pager position.
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView.setBackgroundResource(ResourceIds.DrawableRes.emoji_dot_checked);
			}
			dotViews.add(imageView);
		}
	}

	private void setupViewPager()
	{
		viewPager.setAdapter(new EmojiViewPagerAdapter(pageViews));
		viewPager.setCurrentItem(1);
		// Pager item 1 is the first real page, which is adapter index 0.
		currentPage = 0;
		viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}




	public void updateIndicator(int position)
	{
		// Starts at 1 because dot 0 belongs to the hidden leading placeholder; the trailing
		// placeholder's dot is included and is checked when position points to it.
		for (int i = 1; i < dotViews.size(); i++) {
			if (position == i) {
				dotViews.get(i).setBackgroundResource(ResourceIds.DrawableRes.emoji_dot_checked);
			} else {
				dotViews.get(i).setBackgroundResource(ResourceIds.DrawableRes.emoji_dot_normal);
			}
		}
	}

	
	public void setInputEditText(EditText editText){
		this.inputEditText = editText;
	}
}
