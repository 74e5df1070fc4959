/*
 * Wraps whatever content a subclass sets in a new RelativeLayout, with a custom action bar
 * inflated at the top and the content laid out below it. Unless the bar is translucent, it also
 * tints the status bar. Every setContentView overload builds that root and hands it to the parent
 * class. setContentViewWithActionBar stores the translucent flag first because the tint step reads
 * it during layout, then resizes the bar. SwipeBackHelper is created in onCreate and attached in
 * onPostCreate, and findViewById falls back to the helper when the normal lookup returns null.
 */
package com.nornetia.fo.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.swipeback.lib.SwipeBackHelper;
import com.nornetia.fo.R;
import com.nornetia.fo.utils.StatusBarUtils;
import com.quararex.dna.utils.KeyboardUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Base Activity with a custom ActionBar and swipe back support. <br><br/>
 * 
 * To use a translucent ActionBar, call
 * <code>setContentViewWithActionBar(R.layout.your_layout, true)</code> in
 * onCreate.
 * 
 * <p>
 * 带有定制 ActionBar 的页面基类，支持向右划动退出 Activity 。
 */
public class BaseActionBarActivity extends BaseActionBarFragmentActivity {

	/**
	 * 当前的层次：
	 * <br/>
	 * <code>
	 * window-decorView(framelayout)
	 *     - content(framelayout)
	 *         - rootLayout(relativelayout)
	 *             - actionBarRoot(linearlayout)
	 *             - contentView(由开发设置)
	 * </code>
	 */
	private RelativeLayout rootLayout;
	/**
	 * Whatever view the latest setContentView call placed below the action bar.
	 */
	private View contentView;
	
	/** The Swipe Back Helper */
	public SwipeBackHelper swipeHelper;
	
	/** Set through setGestureAllowed(). */
	private boolean gestureAllowed = true;

	/** True if the action bar extends under a translucent status bar; the status bar tint is then skipped. **/ 
	private boolean translucentActionBar = false;

	/**
	 * 去掉标题栏，并清空 window 和 decorView 的背景
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, so this has to run before
		// the subclass calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().getDecorView().setBackgroundDrawable(null);

		// Only created here; it is attached in onPostCreate, after the content hierarchy exists.
		swipeHelper = new SwipeBackHelper(this);
	}

	@Override
	public void setContentView(int resId) {
		// A fresh root is built on every call, so calling again replaces the whole hierarchy,
		// including a newly inflated action bar.
		rootLayout = new RelativeLayout(activity);
	    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout params on the resource's root element are not applied;
		// layoutWithActionBar supplies match-parent RelativeLayout params instead.
		contentView = inflater.inflate(resId, null);

		layoutWithActionBar(rootLayout, contentView);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		super.setContentView(rootLayout, params);
	}

	@Override
	public void setContentView(View view) {
		rootLayout = new RelativeLayout(activity);
		contentView = view;

		layoutWithActionBar(rootLayout, contentView);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		super.setContentView(rootLayout, params);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		rootLayout = new RelativeLayout(activity);
		contentView = view;

		layoutWithActionBar(rootLayout, contentView);

		// The caller's params go to the wrapping root, not to the view, which always gets the
		// RelativeLayout params.
		super.setContentView(rootLayout, params);
	}

	/**
	 * Runs at the end of each layout pass. translucentActionBar must therefore be set before
	 * setContentView, or the old value decides whether the tint is applied.
	 */
	private void applyStatusBarTint() {
		if (!translucentActionBar) {
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.action_bar_bg);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				rootLayout.setFitsSystemWindows(true);
			}
		}
	}

	public void setContentViewWithActionBar(int layoutResID, boolean isTranslucent) {
		translucentActionBar = isTranslucent;
		setContentView(layoutResID);

		// These are the params layoutWithActionBar gave the bar, so changing the height here
		// resizes the bar that was just added. For example, with a translucent bar on KitKat or
		// later, a 24 px status bar and a 56 px bar dimension give 80 px.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionBarRoot.getLayoutParams();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (params != null) {
				if (isTranslucent) {
					// 高度包含状态栏
					params.height = StatusBarUtils.getStatusBarHeight(activity) + activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
				} else {
					params.height = activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
				}
			}
		} else {
			params.height = activity.getResources().getDimensionPixelSize(R.dimen.custom_actionbar_height);
		}
	}

	/**
	 * The content is added first and the bar second, so the bar draws above the content. The BELOW
	 * rule only resolves if the inflated bar's root carries the id base_custom_actionbar_root_ll.
	 */
	private void layoutWithActionBar(ViewGroup root, View layoutContentView) {
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    actionBarRoot = (LinearLayout)inflater.inflate(R.layout.base_custom_action_bar, null);
		initActionBar();

		RelativeLayout.LayoutParams actionBarParams = new RelativeLayout.LayoutParams(-1 ,-2);
		actionBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1 ,-1);
		contentParams.addRule(RelativeLayout.BELOW, R.id.base_custom_actionbar_root_ll);
		
		root.addView(layoutContentView, contentParams);
		root.addView(actionBarRoot, actionBarParams);

		applyStatusBarTint();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Attached here rather than in onCreate, because subclasses set their content during
		// onCreate.
		swipeHelper.attach(this);
	}
	
	@Override
	public View findViewById(int id) {
		// Views that the swipe helper moved out of the normal hierarchy are still found through
		// the fallback lookup.
		View v = super.findViewById(id);
		if (v == null) {
			v = swipeHelper.findViewById(id);
		}
		return v;
	}
	
	/**
	 * Get the helper, in order to use some advanced function.
	 * 
	 * 获取 Helper，使用一些更高级的功能。
	 * 
	 * @return Swipe Back support
	 */
	public SwipeBackHelper getSwipeHelper() {
		return swipeHelper;
	}

	/**
	 * Enable swipe back
	 * 
	 * 是否启用 Swipe Back
	 * 
	 * @param enable
	 */
	public void setGestureEnabled(boolean enable) {
		swipeHelper.setEnableGesture(enable);
	}

	public void enableEdgeTracking() {
		swipeHelper.setEdgeTrackingEnabled(1);
	}

	/**
	 * @param flag
	 */
	public void setGestureAllowed(boolean flag) {
		this.gestureAllowed = flag;
	}

	public void resetSwipeHelper() {
		swipeHelper.release();
	}

	@Override
	public void finish() {
		// The keyboard is hidden before the activity closes, so it does not stay open over the
		// next screen.
		KeyboardUtils.hideKeyboardForActivity(this);
		super.finish();
	}

}
