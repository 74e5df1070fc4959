/*
 * Handler for SplashActivityBl whose handleMessage ignores messages; posted Runnables still run,
 * since the Handler base class dispatches them before handleMessage.
 */
package com.nornetia.fo.main;

import android.os.Handler;
import android.os.Message;

class SplashActivityHandler extends Handler{
	private final SplashActivityBl activity;
	
	SplashActivityHandler(SplashActivityBl activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
    }
}
