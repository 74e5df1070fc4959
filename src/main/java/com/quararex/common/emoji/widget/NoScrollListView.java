package com.quararex.common.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list laid out inside another list (a post's body rows): all its rows show, as NoScrollGridView's do.
 */
public class NoScrollListView extends ListView
{

	public NoScrollListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 以极大的高度上限测量，使所有行完全展开，不再滚动
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
