/*
 * Lets a radio button's compound drawables be drawn at sizes set in XML instead of at their
 * intrinsic sizes. The constructor reads up to eight width and height attributes into fields. It
 * then passes the button's current drawables back through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which gives each non-null drawable bounds from those
 * fields and hands them to setCompoundDrawables. Any later call to that method uses the same
 * stored sizes.
 */
package com.quararex.common.emoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.quararex.common.ResourceIds;

public class CustomRadioButton extends RadioButton{

	/**
	 * Side sizes in pixels, read once in the constructor; an attribute left out stays 0, so a
	 * drawable on that side gets 0 by 0 bounds.
	 */
	private int leftDrawableWidth;
	private int leftDrawableHeight;
	private int topDrawableWidth;
	private int topDrawableHeight;
	private int rightDrawableWidth;
	private int rightDrawableHeight;
	private int bottomDrawableWidth;
	private int bottomDrawableHeight;
	
	public CustomRadioButton(Context context) {
		this(context, null);
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		//获取自定义控件属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomRadioButton);
		// getIndexCount counts only the attributes actually set, so the loop visits just those,
		// and fields for absent ones keep their default of 0.
		int index = typedArray.getIndexCount();
		for (int i = 0; i< index ; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == ResourceIds.Styleable.CustomRadioButton_leftDrawableWidth) {
				leftDrawableWidth = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_leftDrawableWidth, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_leftDrawableHeight) {
				leftDrawableHeight = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_leftDrawableHeight, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_topDrawableWidth) {
				topDrawableWidth = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_topDrawableWidth, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_topDrawableHeight) {
				topDrawableHeight = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_topDrawableHeight, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_rightDrawableWidth) {
				rightDrawableWidth = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_rightDrawableWidth, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_rightDrawableHeight) {
				rightDrawableHeight = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_rightDrawableHeight, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_bottomDrawableWidth) {
				bottomDrawableWidth = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_bottomDrawableWidth, 0);
			} else if (attr == ResourceIds.Styleable.CustomRadioButton_bottomDrawableHeight) {
				bottomDrawableHeight = typedArray.getDimensionPixelSize(ResourceIds.Styleable.CustomRadioButton_bottomDrawableHeight, 0);
			}
		}
		// Recycled before the drawables are touched; nothing reads typedArray after this.
		typedArray.recycle();
		// The fields are zero until the loop above fills them, so the existing left, top, right
		// and bottom drawables are sent through the override again to pick up the sizes just read.
		Drawable[] compoundDrawables = getCompoundDrawables();
		setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		if (left != null) {
			// Bounds start at the origin, so leftDrawableWidth 24 and leftDrawableHeight 24 give a
			// 24 by 24 pixel box whatever the image's own size.
			left.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
		}
		if (top != null) {
			top.setBounds(0, 0, topDrawableWidth, topDrawableHeight);
		}
		if (right != null) {
			right.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight);
		}
		if (bottom != null) {
			bottom.setBounds(0, 0, bottomDrawableWidth, bottomDrawableHeight);
		}
		setCompoundDrawables(left, top, right, bottom);
	}
}
