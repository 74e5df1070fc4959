package com.nornetia.fo.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;

/**
 * A pull-to-refresh list whose first row is a profile header under a cover picture. Pulling the
 * list down while it is at its top stretches the cover; letting go puts it back.
 */
public class PullToZoomAndRefreshListViewEx2 extends LinearLayout implements View.OnTouchListener {
	private final PullToRefreshListView listView;
	private final ImageView zoomView;
	private final View headerView;
	private int zoomHeight;
	private float lastY = -1;

	public PullToZoomAndRefreshListViewEx2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new PullToRefreshListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		zoomHeight = (int) (180 * context.getResources().getDisplayMetrics().density);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		zoomView = new ImageView(context);
		zoomView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		header.addView(zoomView, new LayoutParams(LayoutParams.MATCH_PARENT, zoomHeight));
		headerView = LayoutInflater.from(context).inflate(R.layout.fo_personal_dynamic_header, header, false);
		header.addView(headerView);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		listView.getRefreshableView().addHeaderView(header);
		listView.getRefreshableView().setOnTouchListener(this);
	}

	public View getZoomView() {
		return zoomView;
	}

	public View getHeaderView() {
		return headerView;
	}

	public PullToRefreshListView getPullRootView() {
		return listView;
	}

	/** Sizes the cover, e.g. to the picture's ratio at the screen's width. */
	public void setHeaderSize(int width, int height) {
		zoomHeight = height;
		zoomView.setLayoutParams(new LayoutParams(width, height));
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ListView list = listView.getRefreshableView();
		boolean atTop = list.getFirstVisiblePosition() == 0
				&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
		LayoutParams lp = (LayoutParams) zoomView.getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (lastY >= 0 && atTop) {
				int grown = lp.height + (int) ((event.getY() - lastY) / 2);
				if (grown > zoomHeight) {
					lp.height = grown;
					zoomView.setLayoutParams(lp);
					lastY = event.getY();
					return true;
				}
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		default:
			lastY = -1;
			if (lp.height != zoomHeight) {
				lp.height = zoomHeight;
				zoomView.setLayoutParams(lp);
			}
			break;
		}
		return false;
	}
}
