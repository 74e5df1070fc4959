/*
 * Extends ViewPager so that an IllegalArgumentException from the stock touch handling is caught
 * and its stack trace printed.
 */
package com.quararex.dna.imageviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 触碰时的情况
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/**
		 * 返回值会影响点击效果，而且在拖动和点击时是有区别的,返回值如果为true表示，View接收到这个事件（或者说截断了这个事件）
		 * ，跟false的区别是：false实际不是说不处理这个消息，而是交给parentView来处理
		 */
		boolean bRet = false;
		// If the exception occurs, the event is reported as unhandled, and the next case as not
		// intercepted, so the parent view gets it.
		try {
			bRet = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return bRet;
	}

	/**
	 * 当前容器是否拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean bRet = false;
		try {
			bRet = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return bRet;
	}
}
