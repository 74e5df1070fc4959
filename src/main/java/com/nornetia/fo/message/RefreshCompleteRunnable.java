/*
 * Ends the mention-reply list's refresh indicator when a pull-up has nothing more to load.
 */
package com.nornetia.fo.message;

class RefreshCompleteRunnable implements Runnable {

	RefreshCompleteRunnable(AtReplyRefreshListener atReplyrefreshlistener) {
		listener = atReplyrefreshlistener;
	}
	final AtReplyRefreshListener listener;

	public void run() {
		listener.fragment.listView.onRefreshComplete();
	}
}
