/*
 * Each time the timer fires, calls the activity's fetchMessageCount on the Timer's own background
 * thread.
 */
package com.nornetia.fo.main;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

	final MainActivity activity;

	RefreshTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchMessageCount();
	}
}
