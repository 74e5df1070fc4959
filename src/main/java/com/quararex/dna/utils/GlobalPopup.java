/*
 * Shows a bottom-anchored, full-window list popup in one of three layouts. At most one is on
 * screen, because each show call dismisses and replaces the static PopupWindow. Each show method
 * stores the caller's selection callback in a static field that ItemClickListener and ItemCallback
 * read when a row is chosen. When disableAnimation is set, the window uses a style animation and
 * the activity window is dimmed to 0.6 alpha. Otherwise the content gets a backdrop colour, and
 * slideIn and slideOut animate the panel view.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quararex.dna.R;

import java.util.List;

public class GlobalPopup {
	public interface OnItemSelectedListener {
		void onItemSelected(int index);
	}
	
	public interface OnHideListener {
		void onHide();
	}
	
	/**
	 * This is the only popup the class tracks, and dismissPopup and the show methods act on
	 * whatever it holds. dismissPopup leaves the reference in place, so it can point to a window
	 * that is already closed.
	 */
	private static PopupWindow popupWindow;
	/**
	 * Package-private so listeners in this package can deliver the selected index. Every show call
	 * overwrites it, even a call that never displays anything.
	 */
	static OnItemSelectedListener listener;
	
	/**
	 * Builds a ListView popup from items, an optional cancel button and touch-to-close content,
	 * then shows it only when context is an Activity.
	 */
	public static void showPopup(Context context, List<String> items, boolean isShowCancel, boolean disableAnimation, OnItemSelectedListener _listener) {
		listener = _listener;
		
		// The previous window is closed before its slot is reused. Note that listener has already
		// been replaced at this point.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View content = layoutInflater.inflate(R.layout.global_popup_layout, null);
		final View view = content.findViewById(R.id.popup_content_ll);
		final ListView listView = (ListView) content.findViewById(R.id.base_lv);
		final View cancelBtn = content.findViewById(R.id.cancel_btn);
		
		
		if (isShowCancel) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setOnClickListener(new CancelClickListener2(disableAnimation, context, view));
		}
		else {
			cancelBtn.setVisibility(View.GONE);
		}
		
		listView.setAdapter(new RoundBgAdapter(context, R.layout.global_popup_item, R.id.item_btn, items, context));
		listView.setOnItemClickListener(new PopupItemClickListener(disableAnimation, context, view, items));
		content.setOnTouchListener(new TouchDismissListener2(disableAnimation, context, view));		

		// FILL_PARENT in both directions makes content cover the whole window, so the area around
		// the panel belongs to content and its touch listener. The final true makes the popup
		// focusable.
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOnDismissListener(new DismissDimListener(disableAnimation, context));
		
		// In this mode the window animation style supplies the motion and the activity is dimmed.
		// The else path instead tints content, and the panel is animated after showing.
		if (disableAnimation) {
			popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
			
			if (context instanceof Activity) {
				WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
				params.alpha = 0.6f;
				((Activity) context).getWindow().setAttributes(params);
			}
		}
		else {
			content.setBackgroundColor(context.getResources().getColor(R.color.global_popup_bg_color));
		}
		
		// Without an Activity there is no decor view to anchor to. The popup is still built,
		// stored and given the listener, but it is never shown.
		View parentView = null;
		if (context instanceof Activity) {
			parentView = ((Activity) context).getWindow().getDecorView();
		}
		
		if (parentView != null) {
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			
			// dialog in slide mode
			if (!disableAnimation) {
				slideIn(context, view);
			}
		}
	}
	
	/**
	 * Plays bottom_in on the panel view, with ShowOnAnimStartListener registered for its animation
	 * callbacks.
	 */
	private static void slideIn(Context context, View view) {
		Animation translateAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
		translateAnim.setAnimationListener(new ShowOnAnimStartListener(view));
		view.startAnimation(translateAnim);
	}
	
	/**
	 * A slide-out with no follow-up callback, used by the cancel and touch-to-close paths.
	 */
	static void hideAnimated(Context context, View view) {
		slideOut(context, view, null);
	}
	
	/**
	 * Plays bottom_out on the panel and hands listener, the view and context to
	 * HideAfterAnimListener. ItemClickListener passes an ItemCallback here to carry the chosen
	 * index.
	 */
	static void slideOut(Context context, View view, OnHideListener listener) {
		Animation translateAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
		translateAnim.setAnimationListener(new HideAfterAnimListener(view, context, listener));
		view.startAnimation(translateAnim);
	}

	/**
	 * Does nothing when no popup was ever created. The field is not cleared, so repeated calls
	 * dismiss the same window again.
	 */
	static void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Follows the same flow as showPopup, but rows are inflated into a LinearLayout. Each row gets
	 * a rounded background chosen by position and carries its index as a tag.
	 */
	public static void showPopupV2(Context context, List<String> items, boolean isShowCancel, boolean disableAnimation, OnItemSelectedListener _listener) {
		listener = _listener;
		
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View content = layoutInflater.inflate(R.layout.global_popup_layout2, null);
		final View view = content.findViewById(R.id.popup_content_ll);
		final LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.base_lv);
		final View cancelBtn = content.findViewById(R.id.cancel_btn);

		if (isShowCancel) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setOnClickListener(new ClickDismissListener(disableAnimation, context, view));
		}
		else {
			cancelBtn.setVisibility(View.GONE);
		}

		// A null list is treated as empty: no rows are added, but the popup is still shown.
		int length = items != null ? items.size() : 0;
		if(length > 0) {
			LayoutInflater linearLayoutFlater = LayoutInflater.from(context);
			for(int i = 0; i < length; i++) {
				View subeView = linearLayoutFlater.inflate(R.layout.global_popup_item, null);
				TextView textView = (TextView) subeView.findViewById(R.id.item_btn);
				View lineView = subeView.findViewById(R.id.line_v);

				// The background depends on position: a single row gets top-and-bottom rounding
				// and no divider. With three rows, row 0 gets the top shape plus a divider, row 1
				// the middle shape plus a divider, and row 2 the bottom shape without one.
				if(i == 0 && i == (length - 1)) {
					textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_top_and_bottom_bg_shape_selector));
					lineView.setVisibility(View.GONE);
				} else if(i == 0) {
					textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_top_bg_shape_selector));
					lineView.setVisibility(View.VISIBLE);
				} else if(i == (length - 1)) {
					textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_bottom_bg_shape_selector));
					lineView.setVisibility(View.GONE);
				} else {
					textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_rect_middle_bg_shape_selector));
					lineView.setVisibility(View.VISIBLE);
				}

				textView.setText(items.get(i));
				// The Integer tag is the only thing that tells the shared click listener which row
				// was tapped.
				subeView.setTag(Integer.valueOf(i));
				subeView.setOnClickListener(new TagClickListener(disableAnimation, items, context, view));
				linearLayout.addView(subeView);
			}
		}

		content.setOnTouchListener(new TouchDismissListener(disableAnimation, context, view));

		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOnDismissListener(new DismissRestoreListener(disableAnimation, context));

		if (disableAnimation) {
			popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);

			if (context instanceof Activity) {
				WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
				params.alpha = 0.6f;
				((Activity) context).getWindow().setAttributes(params);
			}
		}
		else {
			content.setBackgroundColor(context.getResources().getColor(R.color.global_popup_bg_color));
		}

		View parentView = null;
		if (context instanceof Activity) {
			parentView = ((Activity) context).getWindow().getDecorView();
		}

		if (parentView != null) {
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

			// dialog in slide mode
			if (!disableAnimation) {
				slideIn(context, view);
			}
		}
	}

	/**
	 * A footer variant of showPopupV2 whose fo_global_popup_item rows get no per-position
	 * background. Row clicks go through ItemClickListener, which reads each row's tag.
	 */
	public static void showFooterPopup(Context context, List<String> items, boolean isShowCancel, boolean disableAnimation, OnItemSelectedListener _listener) {
		listener = _listener;

		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View content = layoutInflater.inflate(R.layout.fo_global_popup_layout, null);
		final View view = content.findViewById(R.id.popup_content_ll);
		final LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.base_lv);
		final View cancelBtn = content.findViewById(R.id.cancel_btn);

		if (isShowCancel) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setOnClickListener(new FooterCancelClickListener(disableAnimation, context, view));
		}
		else {
			cancelBtn.setVisibility(View.GONE);
		}

		int length = items != null ? items.size() : 0;
		if(length > 0) {
			LayoutInflater linearLayoutFlater = LayoutInflater.from(context);
			for(int i = 0; i < length; i++) {
				View subeView = linearLayoutFlater.inflate(R.layout.fo_global_popup_item, null);
				TextView textView = (TextView) subeView.findViewById(R.id.item_btn);
				subeView.findViewById(R.id.line_v);

				textView.setText(items.get(i));
				subeView.setTag(Integer.valueOf(i));
				// Every row shares the same items list and panel view, and only the tag differs.
				subeView.setOnClickListener(new ItemClickListener(disableAnimation, items, context, view));
				linearLayout.addView(subeView);
			}
		}

		content.setOnTouchListener(new FooterTouchListener(disableAnimation, context, view));

		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOnDismissListener(new DismissAlphaListener(disableAnimation, context));

		if (disableAnimation) {
			popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);

			if (context instanceof Activity) {
				WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
				params.alpha = 0.6f;
				((Activity) context).getWindow().setAttributes(params);
			}
		}
		else {
			content.setBackgroundColor(context.getResources().getColor(R.color.global_popup_bg_color));
		}

		View parentView = null;
		if (context instanceof Activity) {
			parentView = ((Activity) context).getWindow().getDecorView();
		}

		if (parentView != null) {
			popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

			// dialog in slide mode
			if (!disableAnimation) {
				slideIn(context, view);
			}
		}
	}
}
