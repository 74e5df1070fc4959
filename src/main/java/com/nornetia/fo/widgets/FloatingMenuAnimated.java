/*
 * Floating action menu whose arrival and departure are animated: attach inflates the same layout,
 * binds the button, backdrop and three action icons, adds the root invisible to the given parent
 * or the window's decor view, and plays a bottom_in animation; detach plays bottom_out. The
 * expanded flag is shared by expand, collapse and the action clicks. The attached flag guards
 * attach and is exposed through isAttached. Call attach before detach, expand or collapse, since
 * they use the bound views.
 */
package com.nornetia.fo.widgets;

import android.app.Activity;
import android.content.Context;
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

public class FloatingMenuAnimated {

	ImageView floatingButton;
	View panelRoot;
	View panel;
	Context context;
	
	/**
	 * Set at the start of expand and cleared at the start of collapse; checked by both so their
	 * animations are not restarted.
	 */
	boolean expanded;
	
	private boolean dimBackground = false;
	/**
	 * Set once attach adds the root; package-private, so other classes in the package can read or
	 * change it.
	 */
	boolean attached;
	private int[] icons;

	View menuView;
	/**
	 * Optional host; null means attach and detach fall back to the Activity's decor view and keep
	 * it.
	 */
	ViewGroup parent;
	private OnAnimatedActionClickListener actionListener;
	/**
	 * Filled by bindViews in index order 0, 1, 2, matching the indices passed to the action
	 * callback.
	 */
	private List<ImageView> actionViews;

	public FloatingMenuAnimated(Context ctx, ViewGroup parent, int[] icons, OnAnimatedActionClickListener listener) {
		this(ctx, icons, listener);
		this.parent = parent;
	}
	
	public FloatingMenuAnimated(Context ctx, int[] icons, OnAnimatedActionClickListener listener) {
		actionViews = new ArrayList<ImageView>();
		this.context = ctx;
		this.icons = icons;
		actionListener = listener;
	}

	/**
	 * Throws IllegalArgumentException unless the context is an Activity; a repeat call while
	 * attached does nothing.
	 */
	public void attach(){
		if (!attached) {
			if (context instanceof Activity) {
				menuView = LayoutInflater.from(context).inflate(R.layout.dn_floating_button_layout, null);
				bindViews(menuView);
				if (parent==null) {
					parent = (ViewGroup)((Activity)context).getWindow().getDecorView();
				}
				if (parent!=null) {
					FrameLayout.LayoutParams bp = (FrameLayout.LayoutParams)menuView.getLayoutParams();
					if (bp==null) {
						bp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.RIGHT);
					}
					// Added invisible; the bottom_in animation that follows is handed to
					// ShowAnimationListener3.
					menuView.setVisibility(View.INVISIBLE);
					parent.addView(menuView, bp);
					attached = true;
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
					animation.setAnimationListener(new ShowAnimationListener3(FloatingMenuAnimated.this));
					menuView.startAnimation(animation);
				}
				
			}else {
				throw new IllegalArgumentException("ctx 必须是Activity的子类");
			}
		}
	}
	
	/**
	 * Only starts the bottom_out animation with a RemoveAnimationListener; this method itself
	 * neither removes menuView nor clears attached.
	 */
	public void detach(){
		if (context instanceof Activity) {
			if (parent==null) {
				parent = (ViewGroup)((Activity)context).getWindow().getDecorView();
			}
			if (parent!=null) {
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
				animation.setAnimationListener(new RemoveAnimationListener(this));
				menuView.startAnimation(animation);
			}
		}else {
			throw new IllegalArgumentException("ctx 必须是Activity的子类");
		}
	}
	
	public boolean isAttached(){
		return attached;
	}
	
	/**
	 * 绑定所有内部View
	 * @param parent
	 */
	private void bindViews(View parent){
		panelRoot = parent.findViewById(R.id.floating_panel_root_rl);
		floatingButton = (ImageView)parent.findViewById(R.id.floating_button_iv);
		panel = parent.findViewById(R.id.floating_panel_rl);
		floatingButton.setOnClickListener(new ExpandToggleClickListener(this));
		panelRoot.setOnClickListener(new ExpandOpenClickListener(this));
		ImageView action0 = (ImageView)parent.findViewById(R.id.action0_iv);
		ImageView action1 = (ImageView)parent.findViewById(R.id.action1_iv);
		ImageView action2 = (ImageView)parent.findViewById(R.id.action2_iv);
		action0.setOnClickListener(new AnimatedActionClickListener(0));
		action1.setOnClickListener(new AnimatedActionClickListener(1));
		action2.setOnClickListener(new AnimatedActionClickListener(2));

		actionViews.clear();
		actionViews.add(action0);
		actionViews.add(action1);
		actionViews.add(action2);
		// Icons are applied only when exactly three ids are given; otherwise the layout's images
		// stay.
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
			panelRoot.setBackgroundColor(0x70000000);
		}
		if(!expanded){
			expanded = true;
			// 第二阶段Panel放大动画。
			Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_panel_fadein_and_scale_step2);
			scaleAnimation.setAnimationListener(new AnimatedPanelScaleInListener(this));

			// 注册第一阶段Panel渐显动画。
			Animation fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_panel_fadein_and_scale_step1);
			// The fade-in stage receives the scale stage through its listener; the button rotation
			// starts at the same time.
			fadeAnimation.setAnimationListener(new ShowAnimationListener(this, scaleAnimation));
			panel.startAnimation(fadeAnimation);
			Animation floatingAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_button_rotate_180);
			floatingAnimation.setAnimationListener(new AnimatedButtonRotateListener(this));
			floatingButton.startAnimation(floatingAnimation);
		}
	}

	/**
	 * 收起悬浮按钮
	 */
	public void collapse(){
		if(expanded){
			// Cleared before the animations start, so repeated taps while collapsing do nothing.
			expanded = false;
			Animation panelFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_panel_fadeout_and_scale);
			panelFadeOutAnimation.setAnimationListener(new AnimatedPanelFadeOutListener(this));
			panel.startAnimation(panelFadeOutAnimation);
			Animation floatingAnimation = AnimationUtils.loadAnimation(context, R.anim.dn_button_rotate_back_180);
			floatingAnimation.setAnimationListener(new AnimatedButtonRotateBackListener(this));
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

	private class AnimatedActionClickListener implements View.OnClickListener{

		private int index;
		public AnimatedActionClickListener(int index) {
			this.index = index;
		}
		
		@Override
		public void onClick(View v) {
			// Collapses first, so the callback sees the menu already marked collapsed.
			if (expanded) {
				collapse();
			}
			if (actionListener!=null) {
				actionListener.onActionClick((ImageView)v,index);
			}
		}
		
	}
	
	public interface OnAnimatedActionClickListener{
		public void onActionClick(ImageView icon, int index);
	}
}
