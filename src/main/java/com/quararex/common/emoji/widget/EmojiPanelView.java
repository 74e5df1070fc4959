/*
 * Hosts emoji categories: a pager of EmojiPageFragment pages, a row of category radio buttons and
 * a delete button. Setup runs from onFinishInflate. bindViews finds the child views. setupPages
 * builds one category with an empty package name and page size 8, and gives the pager an adapter
 * on the container fragment's or the activity's fragment manager. setupCategoryTabs adds one radio
 * button per fragment with id 100 plus its index. The EditText, listener and anchor setters pass
 * state on to the fragments, and toggle either hides the panel or hides the keyboard and posts a
 * delayed show.
 */
package com.quararex.common.emoji.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.quararex.common.ResourceIds;
import com.quararex.common.emoji.a.EmojiGridAdapter;
import com.quararex.common.emoji.a.EmojiPagerAdapter;
import com.nornetia.fo.widgets.NestRadioGroup;
import com.quararex.common.emoji.b.DensityUtil;
import com.quararex.common.emoji.model.Emoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanelView extends RelativeLayout
{

	// 滑动tab的id 是从100开始
	public static final int categoryIdBase = 100;

	EditText inputEditText;
	ViewPager viewPager;

	OnEmojiSelectedListener corpusListener;

	private NestRadioGroup categoryGroup;

	private ImageView deleteButton;

	private Context context;

	private View anchorView;


	/**
	 * 放置viewpager fragment 的容器
	 */
	private Fragment containerFragment;

	/**
	 * 类型图片列表
	 */
	private List<Integer> categoryIcons;

	/**
	 * 表情包名称,按类别排列
	 */
	private List<String> packageNames;

	private List<List<Emoji>> emojiGroups = new ArrayList<List<Emoji>>();

	/**
	 * 存放表情viewpager对应的所有fragment
	 */
	List<EmojiPageFragment> pageFragments;

	private List<EmojiGridAdapter> corpusAdapters;

	int currentPage = 0;

	public EmojiPanelView(Context context)
	{
		super(context);
		this.context = context;
		inflateView();
	}

	public EmojiPanelView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		this.context = context;
		inflateView();
	}

	public EmojiPanelView(Context context, AttributeSet attributeSet, int defStyle)
	{
		super(context, attributeSet, defStyle);
		this.context = context;
		inflateView();
	}

	/**
	 * Relies on pageFragments, which exists only after onFinishInflate has run initPanel.
	 */
	public void setOnCorpusSelectedListener(OnEmojiSelectedListener listener)
	{
		this.corpusListener = listener;
		for (EmojiPageFragment pageFragment : pageFragments) {
			pageFragment.setOnEmojiSelectedListener(corpusListener);
		}
	}

	private void inflateView()
	{
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(ResourceIds.LayoutRes.emoji_panel_view_layout, null);
		// The panel layout is attached here in every constructor, so the ids looked up in
		// bindViews resolve against it.
		addView(view);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		this.initPanel();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Height is capped, not fixed, at about 30.7% of the screen width: a 1080 px wide screen
		// allows at most 331 px.
		int h = (int) (DensityUtil.getScreenWidth(context) * 0.30666666666666667f);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Asks every ancestor not to intercept, so swipes that start in the panel stay with its
		// pager instead of going to a scrolling parent.
		this.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

	private void initPanel()
	{
		bindViews();
		setupPages();
		setupCategoryTabs();
		// Start on the first category; checkCategory(0) checks the tab with id 100.
		viewPager.setCurrentItem(0);
		checkCategory(0);
	}



	public void hide()
	{
		if (getVisibility() == View.VISIBLE) {
			setVisibility(View.GONE);
		}
	}

	public void show()
	{
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	public void hideKeyboard(Context context, EditText editText)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

	}

	public boolean isKeyboardShown(Context context)
	{
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return inputMethodManager.isActive();
	}



	public void toggle()
	{
		if (this.getVisibility() == View.VISIBLE) {
			hide();
		} else {

			if (inputEditText != null) {
				hideKeyboard(context, inputEditText);
			}
			// The keyboard is hidden first, and DelayedShowRunnable is posted to run 200 ms later.
			postDelayed(new DelayedShowRunnable(this), 200);
		}
	}



	public void setInputEditText(EditText inputEditText)
	{
		this.inputEditText = inputEditText;
		// Replaces any click listener already set on the EditText with InputClickListener.
		inputEditText.setOnClickListener(new InputClickListener(this));
		
		// pageFragments is null before initPanel, in which case only the field is stored.
		if (pageFragments != null && pageFragments.size() > 0) {
			for (EmojiPageFragment pageFragment : pageFragments) {
				pageFragment.setInputEditText(inputEditText);
			}
		}
	}

	public void setAnchorView(View anchorView)
	{
		this.anchorView = anchorView;
		this.anchorView.setOnClickListener(new AnchorClickListener(this));
	}



	private void bindViews()
	{
		viewPager = (ViewPager) findViewById(ResourceIds.IdRes.emoji_contains_vp);
		categoryGroup = (NestRadioGroup) findViewById(ResourceIds.IdRes.emoji_category_nrg);
		deleteButton = (ImageView) findViewById(ResourceIds.IdRes.emoji_del_btn);
		deleteButton.setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams layoutParams = categoryGroup.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Tab row height is about 6.7% of the screen width, 72 px on a 1080 px screen.
		layoutParams.height = (int) (DensityUtil.getScreenWidth(context) * 0.066666666666666667f);
		categoryGroup.setLayoutParams(layoutParams);
	}

	public void setContainerFragment(Fragment containerFragment)
	{
		this.containerFragment = containerFragment;
		// Rebuilds the pager adapter on the container's fragment manager; needs pageFragments and
		// packageNames from setupPages.
		if (this.containerFragment != null) {
			viewPager.setAdapter(new EmojiPagerAdapter(containerFragment.getFragmentManager(),
					pageFragments,packageNames));
		}
	}

	private void setupPages()
	{
		pageFragments = new ArrayList<EmojiPageFragment>();
		categoryIcons = new ArrayList<Integer>();
		packageNames = new ArrayList<String>();
		int pageSize = 8;
		// packageNames, pageFragments and categoryIcons are parallel lists: entry i of each
		// belongs to category i, and setupCategoryTabs reads the icon at the same index.
		packageNames.add("");
		EmojiPageFragment fragment = EmojiPageFragment.newInstance("", pageSize, ResourceIds.LayoutRes.emoji_grid_item);
		pageFragments.add(fragment);
		categoryIcons.add(ResourceIds.DrawableRes.emoji_zhiye_icon);

		if (containerFragment != null) {
			viewPager.setAdapter(new EmojiPagerAdapter(containerFragment.getFragmentManager(), pageFragments,packageNames));
		} else {
			if (context instanceof FragmentActivity) {
				viewPager.setAdapter(new EmojiPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(),
						pageFragments,packageNames));
			} else {
				// Without a container fragment the context must be a support FragmentActivity,
				// since that is where the FragmentManager comes from; otherwise setup fails here
				// with a RuntimeException.
				throw new RuntimeException("错误的Activity类型,应该为android.support.v4.app.FragmentActivity");
			}
		}

		currentPage = 0;
		viewPager.setOnPageChangeListener(new CategoryPageChangeListener(this));


		categoryGroup.setOnCheckedChangeListener(new CategoryCheckedChangeListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
	}


	private void setupCategoryTabs()
	{
		categoryGroup.removeAllViews();
		for (int i = 0; i < pageFragments.size(); i++) {

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(ResourceIds.LayoutRes.emoji_category_list_item, null);
			RadioButton itemIconRb = (RadioButton) view.findViewById(ResourceIds.IdRes.item_icon_rb);
			itemIconRb
					.setCompoundDrawablesWithIntrinsicBounds(
							context.getResources().getDrawable(categoryIcons.get(i)), null, null, null);
			// Ids start at categoryIdBase so checkCategory can find the button for index i as 100
			// + i.
			itemIconRb.setId(categoryIdBase + i);
			categoryGroup.addView(view);

		}
	}



	public void checkCategory(int index)
	{
		int childCount = categoryGroup.getChildCount();
		// Indexes without a matching tab are ignored; with one category, only index 0 checks
		// anything.
		if (childCount > index) {
			RadioButton radioButton = (RadioButton) categoryGroup.findViewById(categoryIdBase + index);
			radioButton.setChecked(true);
		}
	}

}
