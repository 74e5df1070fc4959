/*
 * Floating action menu laid over an Activity: a main button that rotates and opens a panel of
 * three action icons. attach inflates the menu layout, wires every click listener through
 * bindViews and adds the root, initially invisible, to the given parent or the window's decor
 * view; show and hide then toggle its visibility. expand and collapse are driven by the button,
 * the backdrop and the action icons. They check the shared expanded flag and start paired panel
 * and button animations whose listeners live in this package. Call attach before expand, collapse,
 * setIcons or setActionIcon, since they use the bound views.
 */
package com.nornetia.fo.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornetia.fo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FloatingMenu {

	ImageView floatingButton;
	View panelRoot;
	View panel;
	Context context;
	
	/**
	 * True from the start of expand until the start of collapse; both check it so their animations
	 * are not restarted.
	 */
	boolean expanded;
	private boolean dimBackground = false;
	private boolean initialized;
	/**
	 * Drawable resource ids for the three actions; applied only when exactly three are given.
	 */
	private int[] icons;
	
	View menuView;
	private OnActionClickListener actionListener;
	/**
	 * Filled by bindViews in index order 0, 1, 2, matching the indices passed to
	 * OnActionClickListener.
	 */
	private List<ImageView> actionViews;
	private boolean animated = false;
	/**
	 * Optional host; when null, attach and detach fall back to the Activity's decor view and keep
	 * it.
	 */
	private ViewGroup parent;

	public FloatingMenu(Context ctx, ViewGroup parent, int[] icons, OnActionClickListener listener) {
		this(ctx, icons, listener);
		this.parent = parent;
	}
	
	public FloatingMenu(Context ctx, int[] icons, OnActionClickListener listener) {
		actionViews = new ArrayList<ImageView>();
		this.context = ctx;
		this.icons = icons;
		actionListener = listener;
	}

	/**
	 * Runs once until detach resets initialized; throws IllegalArgumentException unless the
	 * context is an Activity.
	 */
	public void attach(){
		if (!initialized) {
			if (context instanceof Activity) {
				menuView = LayoutInflater.from(context).inflate(R.layout.dn_floating_button_layout, null);
				bindViews(menuView);
				if (parent==null) {
					parent = (ViewGroup)((Activity)context).getWindow().getDecorView();
				}
				if (parent!=null) {
					FrameLayout.LayoutParams bp = (FrameLayout.LayoutParams)menuView.getLayoutParams();
					if (bp==null) {
						// Used when the root, inflated without a parent, carries no layout params:
						// fill the parent, anchored bottom-right.
						bp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.RIGHT);
					}
					// Gives the root a pseudo-random id between 0 and 999999.
					int v = new Random().nextInt(1000000);
					menuView.setId(v);
					menuView.setVisibility(View.INVISIBLE);
					parent.addView(menuView, bp);
					initialized = true;
				}
				
			}else {
				throw new IllegalArgumentException("ctx 必须是Activity的子类");
			}
		}
	}
	
	/**
	 * Needs attach first, since it rebinds against menuView; rebinding also replaces every click
	 * listener.
	 */
	public void setIcons(int[] icons){
		this.icons = icons;
		bindViews(menuView);
	}
	
	public void setActionIcon(Drawable icon,int index){
		// index must be 0 to 2 after binding; anything else makes the list throw
		// IndexOutOfBoundsException.
		ImageView iv = actionViews.get(index);
		iv.setImageDrawable(icon);
	}
	
	/**
	 * Removes the view and clears initialized so the next attach inflates a fresh one; menuView
	 * keeps pointing at the removed view.
	 */
	public void detach(){
		if (context instanceof Activity) {
			if (parent==null) {
				parent = (ViewGroup) ((Activity)context).getWindow().getDecorView();
			}
			if (parent!=null) {
				parent.removeView(menuView);
				initialized = false;
			}
		}else {
			throw new IllegalArgumentException("ctx 必须是Activity的子类");
		}
	}
	
	public void show(){
		if (menuView!=null) {
			if (animated) {
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
				animation.setAnimationListener(new ShowAnimationListener2(this));
				menuView.startAnimation(animation);
			}else {
				menuView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void hide(){
		if (menuView!=null) {
			if (animated) {
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
				animation.setAnimationListener(new HideAnimationListener(this));
				menuView.startAnimation(animation);
			}else {
				menuView.setVisibility(View.INVISIBLE);
			}
			
		}
	}
	
	public boolean isVisible(){
		// False before attach; afterwards isShown also requires the view to be in a window with
		// every ancestor visible, so it turns false after detach too.
		return menuView==null ? false : menuView.isShown();
	}

	/**
	 * 绑定所有内部View
	 * @param parent
	 */
	private void bindViews(View parent){
		panelRoot = parent.findViewById(R.id.floating_panel_root_rl);
		floatingButton = (ImageView)parent.findViewById(R.id.floating_button_iv);
		panel = parent.findViewById(R.id.floating_panel_rl);
		floatingButton.setOnClickListener(new FloatingButtonClickListener(this));
		panelRoot.setOnClickListener(new MenuRootClickListener(this));
		ImageView action0 = (ImageView)parent.findViewById(R.id.action0_iv);
		ImageView action1 = (ImageView)parent.findViewById(R.id.action1_iv);
		ImageView action2 = (ImageView)parent.findViewById(R.id.action2_iv);
		action0.setOnClickListener(new ActionClickListener(0));
		action1.setOnClickListener(new ActionClickListener(1));
		action2.setOnClickListener(new ActionClickListener(2));

		actionViews.clear();
		actionViews.add(action0);
		actionViews.add(action1);
		actionViews.add(action2);
		// Any other icon count leaves the layout's own images in place.
		if (icons!=null && icons.length==3) {
			action0.setImageDrawable(context.getResources().getDrawable(icons[0]));
			action1.setImageDrawable(context.getResources().getDrawable(icons[1]));
			action2.setImageDrawable(context.getResources().getDrawable(icons[2]));
		}
	
	}

	public void setActionVisible(int index,boolean visible){
		// Out-of-range indices are ignored; INVISIBLE keeps each icon's layout space.
		if (index<actionViews.size() && index>=0) {
			actionViews.get(index).setVisibility(visible?View.VISIBLE : View.INVISIBLE);
		}
	}



	/**
	 * 展开悬浮按钮
	 */
	public void expand(){
		// Runs on every call, even when already expanded; only the animations below are guarded.
		panelRoot.setVisibility(View.VISIBLE);
		if(dimBackground){
			if(context instanceof Activity){
				WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
				lp.alpha = 0.6f;
				((Activity) context).getWindow().setAttributes(lp);
			}
		}else{
			// Without dimming, the panel root is painted with this ARGB color instead.
			panelRoot.setBackgroundColor(0x70000000);
		}
		if(!expanded){
			expanded = true;
			// 第二阶段Panel放大动画。
			Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_panel_fadein_and_scale_step2);
			scaleAnimation.setAnimationListener(new PanelScaleInListener(this));

			// 注册第一阶段Panel渐显动画。
			Animation fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_panel_fadein_and_scale_step1);
			fadeAnimation.setAnimationListener(new PanelFadeInListener(this, scaleAnimation));
			// The button rotation runs alongside the panel's fade-in, which chains into the scale
			// stage through PanelFadeInListener.
			panel.startAnimation(fadeAnimation);
			Animation floatingAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_button_rotate_180);
			floatingAnimation.setAnimationListener(new ButtonRotateListener(this));
			floatingButton.startAnimation(floatingAnimation);
		}
	}

	/**
	 * 收起悬浮按钮
	 */
	public void collapse(){
		if(expanded){
			// Cleared before the animations start, so further taps during collapse do not start
			// them again.
			expanded = false;
			Animation panelFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_panel_fadeout_and_scale);
			panelFadeOutAnimation.setAnimationListener(new PanelFadeOutListener(this));
			panel.startAnimation(panelFadeOutAnimation);
			Animation floatingAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_button_rotate_back_180);
			floatingAnimation.setAnimationListener(new ButtonRotateBackListener(this));
			floatingButton.startAnimation(floatingAnimation);
			if(dimBackground){
				if(context instanceof Activity){
					WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
					lp.alpha = 1.0f;
					((Activity) context).getWindow().setAttributes(lp);
				}
			}

		}
	}

	public ImageView getFloatingButton() {
		return floatingButton;
	}

	private class ActionClickListener implements View.OnClickListener{

		private int index;
		public ActionClickListener(int index) {
			this.index = index;
		}
		
		@Override
		public void onClick(View v) {
			// Collapses before notifying, so the listener runs with expanded already false.
			if (expanded) {
				collapse();
			}
			if (actionListener!=null) {
				// Passes the tapped icon and its fixed index 0, 1 or 2.
				actionListener.onActionClick((ImageView)v,index);
			}
		}
		
	}
	
	public interface OnActionClickListener{
		public void onActionClick(ImageView icon, int index);
	}
}
