/*
 * Measures a GridView against an AT_MOST height limit of Integer.MAX_VALUE >> 2, so it reports the
 * height of all its rows rather than a scrolled window.
 */
package com.quararex.common.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{

	public NoScrollGridView(android.content.Context context, android.util.AttributeSet attrs)
	{
		super(context, attrs);
	}

	public NoScrollGridView(Context context)
	{
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 以极大的高度上限测量，使所有行完全展开，不再滚动
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Any exception from measuring is printed and not rethrown.
		try {
			super.onMeasure(widthMeasureSpec, heightSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
