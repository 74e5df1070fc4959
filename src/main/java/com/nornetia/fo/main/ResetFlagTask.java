/*
 * When the timer fires, clears MainActivity's static exitArmed flag, on the Timer's background
 * thread.
 */
package com.nornetia.fo.main;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

	final MainActivity activity;

	ResetFlagTask(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MainActivity.exitArmed = false;
	}
}
