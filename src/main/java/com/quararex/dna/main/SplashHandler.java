/*
 * Handler that calls the splash activity's onLoadingFinished when message 1, SplashActivity's
 * MSG_LOAD_DONE, arrives. Other messages are ignored.
 */
package com.quararex.dna.main;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity owner;
	SplashHandler(SplashActivity owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.onLoadingFinished();
			break;
		}
	}
};
