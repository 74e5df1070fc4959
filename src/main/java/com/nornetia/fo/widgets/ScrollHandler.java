/*
 * Polls the scroll position to detect when MyScrollView has stopped moving, then reports the idle
 * state to its listener.
 */
package com.nornetia.fo.widgets;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int top = scrollView.getScrollY();
		// Each scrollMessage compares scrollY with the value from the previous check. If it is
		// unchanged (say 120 then 120), it reports SCROLL_IDEL and drops any pending polls;
		// otherwise it stores the new value and checks again 5 ms later.
		if (msg.what == scrollView.scrollMessage) {
			if (scrollView.lastScrollY == top) {
				if (scrollView.scrollStateListener != null) {
					scrollView.scrollStateListener.onStateChanged(
							MyScrollView.ScrollState.SCROLL_IDEL, top);
				}
				scrollView.handler.removeMessages(scrollView.scrollMessage);
			} else {
				scrollView.handler.sendMessageDelayed(
						scrollView.handler.obtainMessage(scrollView.scrollMessage),
						5);
				scrollView.lastScrollY = top;
			}
		}
	}
}
