/*
 * Puts the subclass content inside a SlidingLayout, a RelativeLayout that reads every touch. A
 * rightward drag moves the action bar and content to the right while the window background fades.
 * slideTo is the one place that moves the views and changes the background alpha; finger tracking
 * and SlideAnimation both drive it. On release, a drag past a threshold animates the content out
 * to its full width with a listener attached, and a shorter one animates back to zero. Every
 * setContentView overload reuses one SlidingLayout, clearing it first, then calls setupWindow,
 * which tints the status bar and installs the ColorDrawable that slideTo fades.
 */
package com.nornetia.fo.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nornetia.fo.R;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.KeyboardUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class SlidingBaseActivity extends BaseActionBarFragmentActivity {

	/**
	 * Created by the first setContentView call and reused afterwards; later calls only remove its
	 * children.
	 */
	protected SlidingLayout slidingLayout;
	
	protected View contentView;
	
	/**
	 * Read by onInterceptTouchEvent and slideTo. slideTo also forces it to false below Honeycomb.
	 */
	protected boolean slidingEnabled = true;
	
	/**
	 * Replaced on every setupWindow call at full opacity. slideTo changes its alpha, so
	 * setContentView must run before any slide.
	 */
	private ColorDrawable windowBackground;
	
	/**
	 * Measured in onCreate. If it stays 0, slideTo skips the fade, which also avoids dividing by
	 * zero.
	 */
	private int screenWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		screenWidth = DisplayUtils.getScreenWidth(this);
	}

	@Override
	public void setContentView(int resId) {
		if (slidingLayout == null) {
			slidingLayout = new SlidingLayout(this);
			configureSlidingLayout(slidingLayout);
		} else {
			slidingLayout.removeAllViews();
		}

	    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The bar is inflated again on each call, replacing the inherited actionBarRoot that
	    // slideTo moves.
	    actionBarRoot = (LinearLayout)inflater.inflate(R.layout.base_custom_action_bar, null);
		initActionBar();

		RelativeLayout.LayoutParams actionBarParams = new RelativeLayout.LayoutParams(-1 ,-2);
		actionBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		slidingLayout.addView(actionBarRoot, actionBarParams);
		
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1 ,-1);
		contentParams.addRule(RelativeLayout.BELOW, R.id.base_custom_actionbar_root_ll);
		// The null parent drops the resource's own root layout params; contentParams positions the
		// view below the bar instead.
		contentView = inflater.inflate(resId, null);
		slidingLayout.addView(contentView, contentParams);

		super.setContentView(slidingLayout);
		setupWindow();
	}

	@Override
	public void setContentView(View view) {
		
		if (slidingLayout == null) {
			slidingLayout = new SlidingLayout(this);
			configureSlidingLayout(slidingLayout);
		} else {
			slidingLayout.removeAllViews();
		}
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		contentView = view;
		// No action bar is added in this overload, so the view fills the layout alone.
		// RelativeLayout turns these params into its own type when the view is added.
		slidingLayout.addView(contentView, params);
		
		super.setContentView(slidingLayout);
		setupWindow();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		
		if (slidingLayout == null) {
			slidingLayout = new SlidingLayout(this);
			configureSlidingLayout(slidingLayout);
		} else {
			slidingLayout.removeAllViews();
		}
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
		contentView = view;
		slidingLayout.addView(contentView, layoutParams);
		
		// The caller's params size the sliding layout itself; the content always matches its
		// parent.
		super.setContentView(slidingLayout, params);
		setupWindow();
	}
	
	private void setupWindow() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.action_bar_bg);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Makes the layout leave room for the status bar, which the tint manager colours.
            slidingLayout.setFitsSystemWindows(true);
		}

        // A new drawable at full alpha, so every setContentView call undoes any fade left over
        // from an earlier slide.
        windowBackground = new ColorDrawable(activity.getResources().getColor(R.color.sliding_activity_bg));
        getWindow().setBackgroundDrawable(windowBackground);
	}

	/**
	 * Each setter gets its own try block, so if one method is missing the others still run.
	 */
	private void configureSlidingLayout(SlidingLayout slidingLayout) {
		// 可能因为版本低，不支持这些属性
		try {
			slidingLayout.setFocusable(true);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		try {
			slidingLayout.setClickable(true);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		try {
			slidingLayout.setFocusableInTouchMode(true);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}

	}

	protected void finishWithFade() {
		KeyboardUtils.hideKeyboardForActivity(activity);
		
		// The layout is hidden and the fade animation style is set before finish(), so the close
		// uses that style instead of the default transition.
		slidingLayout.setVisibility(View.GONE);
		getWindow().setWindowAnimations(R.style.activityFadeAnimation);
		finish();
	}
	
	@SuppressLint("NewApi")
	public void slideTo(int offset) {
		// Below Honeycomb the flag is never set back here, so sliding stays off from then on and
		// the check below returns.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			slidingEnabled = false;
		}
		
		if (slidingEnabled == false) {
			return;
		}
		// 背景随滑动距离渐变透明
		if (screenWidth > 0) {
			// The alpha falls linearly with the offset: 0 gives 255, and 540 on a 1080 px screen
			// gives 127.
			int alpha = (int) (255 * (1 - ((offset * 1.0F) / screenWidth)));
			windowBackground.setAlpha(alpha);
			// The drawable is set on the window again so the new alpha takes effect.
			getWindow().setBackgroundDrawable(windowBackground);
		}
		// Above API 10 the views are moved by translation. Otherwise a left margin of offset and a
		// right margin of -offset shift them while keeping their width.
		if (Build.VERSION.SDK_INT > 10) {
			contentView.setX(offset);
			actionBarRoot.setX(offset);
		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			params.setMargins(offset, 0, -offset, 0);
			contentView.setLayoutParams(params);
			((RelativeLayout.LayoutParams) actionBarRoot.getLayoutParams()).setMargins(offset, 0, -offset, 0);
		}
	}
	
	@SuppressLint("NewApi")
	public int getSlideOffset() {
		if (Build.VERSION.SDK_INT > 10) {
			// Reads the current shift back, so a release animation starts from wherever the finger
			// left the content.
			return (int) contentView.getX();
		}
		return ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).leftMargin;
	}
	
	public void setSlidingEnabled(boolean enabled) {
		this.slidingEnabled = enabled;
	}

	/**
	 * Tracks each gesture from ACTION_DOWN. It classifies the gesture as a vertical scroll or a
	 * rightward drag, and it only intercepts touches from children for a drag.
	 */
	public class SlidingLayout extends RelativeLayout {
		/**
		 * Both values are in dp and are converted to pixels in initDefaults: 8 dp starts a drag,
		 * and a release past 100 dp completes it.
		 */
		private static final int DEFAULT_SLIDE_DUMPING = 8;
		private static final int DEFAULT_DO_DUMPING = 100;
		protected SlideAnimation slideAnimation;
		private int downX;
		private int downY;
		private int moveX;
		private int moveY;
		/**
		 * Once true, the rest of the gesture is left to the children until the next ACTION_DOWN.
		 */
		private boolean verticalScroll;
		private boolean horizontalDrag;
		private int slideDumping;
		private int doDumping;
		
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			super.onInterceptTouchEvent(ev);
			// Children keep the touches unless a horizontal drag is under way, no vertical scroll
			// was seen and sliding is enabled.
			return !verticalScroll && horizontalDrag && slidingEnabled;
		}
		
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// ACTION_DOWN records the origin and clears both flags. Later events are handled only
			// while no vertical scroll has been detected.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				verticalScroll = false;
				horizontalDrag = false;
			} else if (verticalScroll == false) {
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				switch (ev.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					verticalScroll = false;
					horizontalDrag = false;
					// At density 2, doDumping is 200 px. A release 250 px to the right slides the
					// content out to its width; a release 150 px away, or a tap, animates back to
					// 0. A leftward release past the threshold starts no animation.
					if (Math.abs(moveX - downX) > doDumping) {
						if (moveX > downX) {
							slideAnimation = new SlideAnimation(getSlideOffset(), contentView.getWidth(), 0);
							slideAnimation.setAnimationListener(new SlideAnimationListener(this));
							startAnimation(slideAnimation);
						} 
					} else {
						slideAnimation = new SlideAnimation(getSlideOffset(), 0, 0);
						startAnimation(slideAnimation);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Before a direction is known, each move is classified; after that, the
					// content follows the finger.
					if (horizontalDrag) {
						slideWithFinger();
					} else {
						detectScrollDirection();
					}
					break;
				}
			}
			// Events are always passed on, so children still receive them; interception is decided
			// separately.
			return super.dispatchTouchEvent(ev);
		}
		
		private void detectScrollDirection() {
			// 1. 垂直方向上滑动超过某个阈值
			if (Math.abs(downY - moveY) > slideDumping) {
				horizontalDrag = true;
				verticalScroll = true;
				slideTo(0);
			// 2. 水平方向向右滑，向左不滑
			} else if ((moveX - downX) > slideDumping) {
				horizontalDrag = true;
				verticalScroll = false;
			}
		}
		
		private void slideWithFinger() {
			// The offset is the distance from the touch-down point. Moving left of that point pins
			// the content at 0 rather than a negative shift.
			if (moveX > downX) {
				slideTo(moveX - downX);
			} else {
				slideTo(0);
			}
		}
		
		/**
		 * The argument is treated as dp and converted to pixels, despite the parameter's name.
		 */
		public void setSlideDumping(int px) {
			slideDumping = dpToPx(px);
		}
		
		public void setDoDumping(int px) {
			doDumping = dpToPx(px);
		}
		
		/**
		 * Called by all three constructors, so the thresholds are set in pixels before any touch
		 * arrives.
		 */
		private void initDefaults() {
			setSlideDumping(DEFAULT_SLIDE_DUMPING);
			setDoDumping(DEFAULT_DO_DUMPING);
			verticalScroll = false;
			horizontalDrag = false;
			setClickable(true);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}
		
		public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initDefaults();
		}
		
		public SlidingLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
			initDefaults();
		}
		
		public SlidingLayout(Context context) {
			super(context);
			initDefaults();
		}

		private int dpToPx(float dp) {
			float scale = getContext().getResources().getDisplayMetrics().density;
			// Adding 0.5 before truncating rounds to the nearest pixel: 100 dp at density 1.5
			// gives 150.5, which becomes 150.
			return (int) (dp * scale + 0.5f);
		}
	}
	
	/**
	 * Moves the views directly through slideTo on each frame, over 200 ms with deceleration; the
	 * Transformation is left untouched. The delay becomes the animation's start offset.
	 */
	public class SlideAnimation extends Animation {
		private float startOffset, endOffset;
		
		public SlideAnimation(int x1, int x2, int delay) {
			startOffset = x1;
			endOffset = x2;
			setFillEnabled(false);
			setDuration(200);
			setRepeatCount(0);
			setStartOffset(delay);
			setInterpolator(new DecelerateInterpolator());
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Linear between the two ends before interpolation: from 300 to 0 at an interpolated
			// time of 0.5 gives 150.
			float offset = startOffset + (endOffset - startOffset) * interpolatedTime;
			slideTo((int)offset);
			super.applyTransformation(interpolatedTime, t);
		}
	}
}
