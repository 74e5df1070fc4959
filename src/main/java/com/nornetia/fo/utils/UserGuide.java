/*
 * Draws a step-by-step onboarding overlay on top of an activity's decor view. show attaches an
 * inflated root layout once, hides all of its children and draws the step at currentStep. Each tap
 * on the root, handled by GuideClickListener, draws the next step, and after the last one dismiss
 * removes the overlay and resets currentStep. For each target, showStep finds a highlight view and
 * a tip view by generated ids and places them with margins taken from the target's on-screen
 * position. While a target is unmeasured, the overlay is removed and GuideRetryTask calls show
 * again after a delay, up to MAX_RETRIES times.
 */
package com.nornetia.fo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nornetia.fo.R;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

public class UserGuide {

	public static final String TAG = UserGuide.class.getName();
	private ViewGroup decorView;
	private ViewGroup guideRootView;
	private String guideName;
	/**
	 * showStep ends the guide instead of drawing once currentStep reaches this count, so at most
	 * three steps appear.
	 */
	public static final int MAX_STEPS = 3;
	/**
	 * Only the first four targets of a step get views; the rest are skipped.
	 */
	public static final int MAX_ENTRIES_PER_STEP = 4;
	/**
	 * The highlight is this many pixels larger than its target, with half the extra on each side.
	 */
	public static final int GUIDE_OFFSET_PX = 16;
	public static final int MAX_RETRIES = 5;
	/**
	 * After the modulo, an x within this many pixels of the screen width is treated as 0.
	 */
	public static final int EDGE_TOLERANCE = 5;
	GuideDismissListener listener;
	/**
	 * currentStep is the index of the next step to draw: showStep raises it after drawing and
	 * dismiss sets it back to 0. GuideRetryTask raises retryCount, which is checked against
	 * MAX_RETRIES.
	 */
	int currentStep = 0;
	int stepCount = 0;
	int retryCount = 0;
	List<GuideStep> steps;
	Activity activity;
	
	public UserGuide(){
		
	}
	
	public UserGuide(String guideName){
		this.guideName = guideName;
	}
	
	public void show(final Activity activity, final List<GuideStep> steps, GuideDismissListener listener){
        this.activity = activity;
        this.steps = steps;
		this.listener = listener;
		ToastUtils.showDebug(TAG, "当前引导:" + guideName);
		// A null or empty list does nothing and leaves any existing overlay as it is.
		if (steps != null && steps.size() > 0) {
			stepCount = steps.size();
			decorView = (ViewGroup) activity.getWindow().getDecorView();
			// The root is added only when the decor view has no view with that id, so calling show
			// again, as a retry does, never stacks a second overlay. The inflated root is reused
			// across dismiss and show.
			if(decorView.findViewById(R.id.dn_user_guide_root_rl) == null){
				if(this.guideRootView == null){
					guideRootView = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.dn_user_guide_root_layout, null);
					guideRootView.setTag("guide_root_view");
					// The click listener keeps the list passed when the root was first inflated,
					// because inflation happens only once.
					guideRootView.setOnClickListener(new GuideClickListener(this, steps));
				}
				decorView.addView(guideRootView);	
			}
			// Every child starts hidden, and showStep then makes visible only the views of the
			// step it draws.
			hideAllViews();
			if(stepCount > currentStep){
				showStep(steps.get(currentStep));
			}

		}

	}
	

	/**
	 * Removing the root keeps the inflated view for reuse, and resetting currentStep makes the
	 * next show start at the first step.
	 */
	public void dismiss(){
		if(decorView != null && guideRootView != null){
			decorView.removeView(guideRootView);
		}
		currentStep = 0;
	}
	
	public void hideAllViews(){
		if(guideRootView != null){
			int childCount = guideRootView.getChildCount();
			for(int i = 0; i < childCount; i++){
				View child =  guideRootView.getChildAt(i);
				if(child != null){
					child.setVisibility(View.GONE);
				}
			}
		}		
	}
	
	public void showStep(GuideStep step){
		// The first step relies on show having hidden everything already; later steps hide the
		// previous step's views here.
		if(currentStep > 0 ){
			hideAllViews();
		}
		
		// With MAX_STEPS at 3, a call made while currentStep is 3 dismisses and notifies the
		// listener instead of drawing.
		if(currentStep + 1 > MAX_STEPS){
			dismiss();
			if(listener != null){
				listener.onGuideDismissed();
			}
			return;
		}
		
		if(guideRootView == null){
			return;
		}
		
		ToastUtils.showDebug(TAG, "当前步骤:" + step.name);
		List<GuideStep.GuideTarget> entries = step.targets;
		if(entries != null){
			int screenWidth = DisplayUtils.getScreenWidth(activity);
			int entryCount = entries.size();
			for(int i=0; i < entryCount; i++){
				if(i + 1 > MAX_ENTRIES_PER_STEP){
					break;
				}
				GuideStep.GuideTarget entry = entries.get(i);
				ToastUtils.showDebug(TAG, "当前Entry:" + entry.name);
				View referenceView = entry.view;
				// These values are 0 until the target has been laid out, which triggers the retry
				// below.
				int height = referenceView.getMeasuredHeight();
				int width = referenceView.getMeasuredWidth();
				int[] location = new int[2];
				referenceView.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];
				
				ToastUtils.showDebug(TAG, "referenceView 原始 width:" + width + ",height:" + height + ",x:" + x + ",y:" + y);
				//尚未完成测量时延迟重试
				if(width == 0 || height == 0){
					ToastUtils.showDebug(TAG, "延迟100ms后尝试显示引导,tryShowCount:" + retryCount);
					// The overlay is removed and reset, and show runs again 200 ms later through
					// GuideRetryTask; once MAX_RETRIES attempts are used, the guide is only
					// removed. Either way the method returns without raising currentStep.
					if(retryCount < MAX_RETRIES){
						currentStep = 0;
						dismiss();
						new Handler().postDelayed(new GuideRetryTask(this), 200);
					}else {
						dismiss();
					}
					return;
				}
				
				//将x坐标折算到屏幕宽度以内
				x = Math.abs(x % screenWidth);
				//接近屏幕宽度的x视为0
				if(x >= screenWidth - EDGE_TOLERANCE && x <= screenWidth + EDGE_TOLERANCE){
					// Example: with screenWidth 1080 and x 2157, 2157 % 1080 = 1077, which is
					// within 5 of 1080, so x becomes 0.
					x = 0;
				}
				
				
				ToastUtils.showDebug(TAG, "referenceView 修正 width:" + width + ",height:" + height + ",x:" + x + ",y:" + y);
				// Ids use the 1-based step and entry numbers and are looked up by name through
				// ResourceUtils; for example, currentStep 0 with i 1 gives
				// dn_user_guide_step_1_entry_2_shape.
				String shapeId = "dn_user_guide_step_" + (currentStep + 1) + "_entry_" + (i+1) + "_shape";
				ImageView shapeBgView = (ImageView) guideRootView.findViewById(ResourceUtils.getViewId(activity, shapeId));
				if(entry.scaleType != null){
					shapeBgView.setScaleType(entry.scaleType);
				}
				String textId = "dn_user_guide_step_" + (currentStep + 1) + "_entry_" + (i+1) + "_text";
				ImageView textView = (ImageView) guideRootView.findViewById(ResourceUtils.getViewId(activity, textId));
				Bitmap shapeBmp = BitmapFactory.decodeResource(activity.getResources(), entry.highlightRes);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				//显示高亮层
				params.width = width + GUIDE_OFFSET_PX;
				params.height = height + GUIDE_OFFSET_PX;

				// Example: a 100x40 target at (200, 500) gets a 116x56 highlight with margins
				// (192, 492), extending 8 px past each side.
				params.leftMargin = x - GUIDE_OFFSET_PX / 2;
				params.topMargin =  y - GUIDE_OFFSET_PX / 2;
				shapeBgView.setLayoutParams(params);
				shapeBgView.setImageBitmap(shapeBmp);

				//显示提示层
				Bitmap textBmp = BitmapFactory.decodeResource(activity.getResources(), entry.tipRes);
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				//计算宽高和gravity
				params.width = (int) ((float)screenWidth * entry.tipScale);
				// The height keeps the tip bitmap's aspect ratio: with screenWidth 1080, tipScale
				// 0.5 and a 400x200 bitmap, the tip is 540x270.
				params.height = params.width * textBmp.getHeight() / textBmp.getWidth();
				
				// Bits are applied in order, so later bits overwrite margins set by earlier ones;
				// entry.offset is added only while no earlier bit has set alignmentExist.
				boolean alignmentExist = false;
				int gravity = entry.tipFlags;
				// 0x100 places the tip flush with the screen's right edge, with its bottom
				// entry.offset pixels above the target.
				if((gravity & 0x100) != 0){
					params.leftMargin = screenWidth - params.width;
					params.topMargin = y - params.height - entry.offset;
					alignmentExist = true;
				} 
				// 0x200 is also flush right but starts just below the target.
				if((gravity & 0x200) != 0){
					params.leftMargin = DisplayUtils.getScreenWidth(activity) - params.width;
					params.topMargin = y + height + (alignmentExist ? 0 : entry.offset);
					alignmentExist = true;
				} 
				// 0x400 adds a center-in-parent rule; it sets no margins.
				if((gravity & 0x400) != 0){
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
				} 
				// Flag 1 lines the tip's left edge up with the target's left edge.
				if((gravity & 1) != 0){
					params.leftMargin = x + (alignmentExist ? 0 : entry.offset);
					alignmentExist = true;
				} 
				if((gravity & 2) != 0){
					params.topMargin = y;
				} 
				// Flag 4 lines up right edges: a left margin of x - (tipWidth - targetWidth) puts
				// the tip's right edge at x + width, less the offset when no earlier bit has been
				// set.
				if((gravity & 4) != 0){
					params.leftMargin = x - (params.width - width) - (alignmentExist ? 0 : entry.offset);
				} 
				if((gravity & 8) != 0){
					params.topMargin = y + height;
				}
				// 0x40 starts the tip 13 px above the target's vertical middle (8 for half the
				// offset plus 5).
				if((gravity & 0x40) != 0){
					params.topMargin = y + height/2 - GUIDE_OFFSET_PX/2 -5;
				} 
				// 0x80 places the tip so that its bottom ends 13 px below the target's vertical
				// middle.
				if((gravity & 0x80) != 0){
					params.topMargin = y - (  params.height - height/2 - GUIDE_OFFSET_PX/2) + 5;
				} 
				
				
				textView.setLayoutParams(params);
				textView.setImageBitmap(textBmp);
				
				// highlight and showTip only toggle visibility; both views are sized and given
				// their bitmaps either way.
				if(entry.highlight){
					shapeBgView.setVisibility(View.VISIBLE);
				}else{
					shapeBgView.setVisibility(View.INVISIBLE);
				}
				if(entry.showTip){
					textView.setVisibility(View.VISIBLE);
				}else{
					textView.setVisibility(View.INVISIBLE);
				}
				
			}
		}
        // Reached only when no target needed a retry, so the next tap draws the following step.
        currentStep += 1;
	}
	
	
	public static interface GuideDismissListener{
		public void onGuideDismissed();
	}
	
}
